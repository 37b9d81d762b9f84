/*
 * Connects RefundGoodActivity's annotated widget fields and click handler to the inflated layout.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the activity. It also gives the back and submit views debounced click listeners that call
 * onViewClicked. unbind undoes this: it nulls every field and removes both listeners, and it may
 * run only once.
 */
package com.tf.yunjiefresh.activity.orderdelivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class RefundGoodActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target means the bindings are already released, so a
   * second unbind throws IllegalStateException.
   */
  private RefundGoodActivity target;

  /**
   * The back and submit views are kept so that unbind can detach their click listeners later.
   */
  private View view7f090125;

  private View view7f090332;

  public RefundGoodActivity_ViewBinding(RefundGoodActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set when it runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RefundGoodActivity_ViewBinding(final RefundGoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090125 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, which
    // limits repeated handling of fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.editRefount = Utils.findRequiredViewAsType(source, R.id.edit_refount, "field 'editRefount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.tvTitleRight = null;
    target.editRefount = null;
    target.tvSubmit = null;
    target.ivOrderImg = null;
    target.tvGoodName = null;

    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
