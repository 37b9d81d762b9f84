/*
 * Binds the cart screen's views from an inflated layout into a CartFragment and connects five of
 * them to the fragment's single click handler; unbind undoes all of it. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it directly into the
 * fragment's fields. The clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners afterwards. unbind can succeed only once: it nulls the target first, so a
 * second call throws.
 */
package com.tf.yunjiefresh.fragment.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private CartFragment target;

  /**
   * Clickable views are held here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View ivAllCheckClick;
  private View tvSubOrderClick;
  private View tvAllCheckClick;
  private View tvCartManagementClick;
  private View tvCartDeleteClick;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field if the id is missing from the
    // layout or has the wrong type, so the layout must contain every id used here.
    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck' and method 'onViewClicked'");
    target.ivAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    ivAllCheckClick = view;
    // The debouncing listener drops rapid repeat clicks. All five clickable views call the same
    // onViewClicked and pass in the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllTotal = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_order, "field 'tvSubOrder' and method 'onViewClicked'");
    target.tvSubOrder = Utils.castView(view, R.id.tv_sub_order, "field 'tvSubOrder'", TextView.class);
    tvSubOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    tvAllCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTatolCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_tatol_cart_money, "field 'tvTatolCartMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_management, "field 'tv_cart_management' and method 'onViewClicked'");
    target.tv_cart_management = Utils.castView(view, R.id.tv_cart_management, "field 'tv_cart_management'", TextView.class);
    tvCartManagementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart_delete, "field 'tv_cart_delete' and method 'onViewClicked'");
    target.tv_cart_delete = Utils.castView(view, R.id.tv_cart_delete, "field 'tv_cart_delete'", TextView.class);
    tvCartDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cart_null = Utils.findRequiredViewAsType(source, R.id.tv_cart_null, "field 'tv_cart_null'", TextView.class);
    target.tv_delivery_money = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tv_delivery_money'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // The target is copied to a local before this.target is nulled, so the fragment's fields can
    // still be cleared below; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irecyclerview = null;
    target.ivAllCheck = null;
    target.tvAllTotal = null;
    target.tvSubOrder = null;
    target.tvTitle = null;
    target.tvAllCheck = null;
    target.tvTatolCartMoney = null;
    target.tv_cart_management = null;
    target.tv_cart_delete = null;
    target.tv_cart_null = null;
    target.tv_delivery_money = null;
    target.rlTotal = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the fragment.
    ivAllCheckClick.setOnClickListener(null);
    ivAllCheckClick = null;
    tvSubOrderClick.setOnClickListener(null);
    tvSubOrderClick = null;
    tvAllCheckClick.setOnClickListener(null);
    tvAllCheckClick = null;
    tvCartManagementClick.setOnClickListener(null);
    tvCartManagementClick = null;
    tvCartDeleteClick.setOnClickListener(null);
    tvCartDeleteClick = null;
  }
}
