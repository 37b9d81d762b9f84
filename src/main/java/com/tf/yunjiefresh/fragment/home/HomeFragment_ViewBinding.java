/*
 * Binds HomeFragment's annotated view fields to views found in the inflated layout. It routes taps
 * on the scan, search and positioning containers to onViewClicked through ButterKnife's debouncing
 * listener, which drops rapid repeat taps. unbind reverses all of this and may run only once.
 */
package com.tf.yunjiefresh.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These fields keep the three clickable views so that unbind can detach their listeners.
   */
  private View view2131230948;

  private View view2131230969;

  private View view2131230949;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivScanIt = Utils.findRequiredViewAsType(source, R.id.iv_scan_it, "field 'ivScanIt'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.ivPositioning = Utils.findRequiredViewAsType(source, R.id.iv_positioning, "field 'ivPositioning'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
    // findRequiredView fails if the layout lacks this view; the text names the missing binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_scan_it, "method 'onViewClicked'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_positioning, "method 'onViewClicked'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScanIt = null;
    target.tvSearch = null;
    target.tv_market_name = null;
    target.ivPositioning = null;
    target.llTop = null;
    target.irecyclerview = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
