/*
 * Connects SettlementActivity's fields and click handlers to its layout. The constructor finds
 * each required view by id, casts it to the field's declared type and assigns it. The back button
 * and the pay button also get a debouncing listener that forwards to onViewClicked, and they are
 * held here so unbind can detach them. unbind nulls the activity's fields and those listeners, and
 * may run only once.
 */
package com.tf.yunjiefresh.activity.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View view7f090125;

  private View view7f090331;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
    target.tvAllTotal = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
    // The pay button is both a field and a click source, so it goes through findRequiredView plus
    // castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_sub_pay, "field 'tvSubPay' and method 'onViewClicked'");
    target.tvSubPay = Utils.castView(view, R.id.tv_sub_pay, "field 'tvSubPay'", TextView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_delivery_money = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tv_delivery_money'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.irecyclerview = null;
    target.tvAllTotal = null;
    target.tvSubPay = null;
    target.tv_total_money = null;
    target.tv_delivery_money = null;
    target.rlTotal = null;

    // Listeners are removed through the views held here because the activity's own fields were
    // already cleared above.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
  }
}
