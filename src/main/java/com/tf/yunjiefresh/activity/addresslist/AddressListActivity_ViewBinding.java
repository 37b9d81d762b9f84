/*
 * Connects AddressListActivity's fields to views under a root view, and sends clicks on the back,
 * title and right-title views to onViewClicked. The constructor finds and casts each view, keeping
 * the three clickable ones here so that unbind can detach their listeners. unbind clears the
 * target fields and the listeners once, and throws if it is called again.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

/**
 * Function      地址管理列表
 */

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View ivBackView;
  private View tvTitleView;
  private View tvTitleRightView;

  /**
   * Searches the whole window decor view, so the activity's content view must be set first.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    tvTitleView = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(tvTitleView, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description names tv_title_right as it is declared on the activity; it appears in the
    // exception if the id is missing from the layout.
    tvTitleRightView = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = Utils.castView(tvTitleRightView, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list view has no click handler, so only the target field is set and no extra reference
    // is kept.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the cleanup makes any later unbind call throw at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_title_right = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
