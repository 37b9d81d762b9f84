/*
 * Binds KitchenTreasureActivity's back button, title and recycler view from the layout, routes
 * taps on the first two to onViewClicked, and undoes all of it in unbind.
 */
package com.tf.yunjiefresh.activity.kitchentreasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class KitchenTreasureActivity_ViewBinding implements Unbinder {
  private KitchenTreasureActivity target;

  private View ivBackView;

  private View tvTitleView;

  /**
   * Uses the window's decor view as the root that every id is looked up under.
   */
  public KitchenTreasureActivity_ViewBinding(KitchenTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KitchenTreasureActivity_ViewBinding(final KitchenTreasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    ivBackView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so one burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    KitchenTreasureActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.irecyclerview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
