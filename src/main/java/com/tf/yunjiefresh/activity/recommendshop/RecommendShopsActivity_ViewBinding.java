/*
 * Connects RecommendShopsActivity's annotated fields and its click handler to views found in a
 * root view. The constructor looks up the back button, title and list by id, stores them in the
 * target and routes both clicks to onViewClicked through debounced listeners. unbind reverses this
 * by clearing the fields and listeners.
 */
package com.tf.yunjiefresh.activity.recommendshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.recycle.IRecyclerView;

public class RecommendShopsActivity_ViewBinding implements Unbinder {
  private RecommendShopsActivity target;

  private View ivBackView;

  private View tvTitleView;

  /**
   * With no root given, the window's decor view is searched, so the activity's layout must already
   * be set.
   */
  public RecommendShopsActivity_ViewBinding(RecommendShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendShopsActivity_ViewBinding(final RecommendShopsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener passes taps on to onViewClicked; the view is kept so its listener can
    // be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.irecyclerview = Utils.findRequiredViewAsType(source, R.id.irecyclerview, "field 'irecyclerview'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendShopsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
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
