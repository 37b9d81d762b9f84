/*
 * Looks up each view of the evaluation screen in the given root and stores it in the activity's
 * matching field. For the four clickable views, it also keeps the view here, so unbind can detach
 * their listeners after the activity fields are cleared. Binding happens once, in the constructor.
 * unbind undoes it and works only once, because the cleared target makes a second call throw.
 * After unbind the activity's view fields are null, so anything that runs later must not touch
 * them.
 */
package com.tf.yunjiefresh.activity.orderevaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.StarBarView;

/**
 * Wires OrderEvaluationActivity's views. Back, the two satisfaction toggles and submit go to
 * onViewClicked; a missing id throws while binding.
 */
public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private OrderEvaluationActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners after the activity's
   * own fields are set to null.
   */
  private View ivBackView;
  private View tvSatisfactionView;
  private View tvNotSatisfiedView;
  private View tvSubView;

  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    // The description names both the field and the method, so the error raised for a missing
    // iv_back mentions both.
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The debouncing listener ignores a tap that arrives before the main thread has moved past the
    // previous one. A quick double tap therefore reaches onViewClicked once.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in one step; a view of another type throws
    // here, just as a missing one does.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Both satisfaction toggles share onViewClicked with back and submit; the activity tells them
    // apart by the clicked view's id.
    tvSatisfactionView = Utils.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction' and method 'onViewClicked'");
    target.tvSatisfaction = Utils.castView(tvSatisfactionView, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    tvSatisfactionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    tvNotSatisfiedView = Utils.findRequiredView(source, R.id.tv_Not_satisfied, "field 'tvNotSatisfied' and method 'onViewClicked'");
    target.tvNotSatisfied = Utils.castView(tvNotSatisfiedView, R.id.tv_Not_satisfied, "field 'tvNotSatisfied'", TextView.class);
    tvNotSatisfiedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRider = Utils.findRequiredViewAsType(source, R.id.tv_Rider, "field 'tvRider'", TextView.class);
    target.editTaosuQishou = Utils.findRequiredViewAsType(source, R.id.edit_taosu_qishou, "field 'editTaosuQishou'", EditText.class);
    // Each of the three star bars must be a StarBarView in the layout, or the cast fails during
    // binding.
    target.sbStar1 = Utils.findRequiredViewAsType(source, R.id.sb_star1, "field 'sbStar1'", StarBarView.class);
    target.sbStar2 = Utils.findRequiredViewAsType(source, R.id.sb_star2, "field 'sbStar2'", StarBarView.class);
    target.sbStar3 = Utils.findRequiredViewAsType(source, R.id.sb_star3, "field 'sbStar3'", StarBarView.class);
    target.editTaosuShop = Utils.findRequiredViewAsType(source, R.id.edit_taosu_shop, "field 'editTaosuShop'", EditText.class);
    target.edit_goods_evaluate = Utils.findRequiredViewAsType(source, R.id.edit_goods_evaluate, "field 'edit_goods_evaluate'", EditText.class);
    tvSubView = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(tvSubView, R.id.tv_sub, "field 'tvSub'", TextView.class);
    tvSubView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call is caught by the check above even if a step
    // below fails.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.tvTitleRight = null;
    target.tvSatisfaction = null;
    target.tvNotSatisfied = null;
    target.tvRider = null;
    target.editTaosuQishou = null;
    target.sbStar1 = null;
    target.sbStar2 = null;
    target.sbStar3 = null;
    target.editTaosuShop = null;
    target.edit_goods_evaluate = null;
    target.tvSub = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped; the
    // views then no longer point back to the screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSatisfactionView.setOnClickListener(null);
    tvSatisfactionView = null;
    tvNotSatisfiedView.setOnClickListener(null);
    tvNotSatisfiedView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
