/*
 * Binds SelectMarketActivity's back icon, title, right image and list by id under a root view,
 * sends back and title clicks to onViewClicked, and undoes all of it once in unbind.
 */
package com.tf.yunjiefresh.activity.selectmarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class SelectMarketActivity_ViewBinding implements Unbinder {
  private SelectMarketActivity target;

  private View ivBackClick;
  private View tvTitleClick;

  public SelectMarketActivity_ViewBinding(SelectMarketActivity target) {
    // Looks up ids from the window's decor view, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMarketActivity_ViewBinding(final SelectMarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClick = view;
    // The title click goes to the same handler as the back icon, and the handler checks the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMarketActivity target = this.target;
    // target is nulled just after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.recyclerView = null;

    // Clearing the listeners releases the captured activity from the views.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvTitleClick.setOnClickListener(null);
    tvTitleClick = null;
  }
}
