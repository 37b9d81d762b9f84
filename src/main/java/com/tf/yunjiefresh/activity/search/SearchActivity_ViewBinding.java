/*
 * Binds SearchActivity's view fields to views found by id under a root view, and routes clicks on
 * the scan, cancel and clear-history views to the activity's onViewClicked. The constructor must
 * run after the layout is set so that every required id exists. unbind then clears the fields and
 * listeners once, and a second call throws.
 */
package com.tf.yunjiefresh.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can strip their
   * listeners after the activity fields are nulled.
   */
  private View llScanItClick;
  private View tvCancelClick;
  private View tvCancelHistoryClick;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_scan_it, "field 'llScanIt' and method 'onViewClicked'");
    target.llScanIt = Utils.castView(view, R.id.ll_scan_it, "field 'llScanIt'", ImageView.class);
    llScanItClick = view;
    // All three click listeners call the same onViewClicked, so the activity tells the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_history, "field 'tv_cancel_history' and method 'onViewClicked'");
    target.tv_cancel_history = Utils.castView(view, R.id.tv_cancel_history, "field 'tv_cancel_history'", TextView.class);
    tvCancelHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target first makes unbind one-shot: a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScanIt = null;
    target.editSearch = null;
    target.tvCancel = null;
    target.llTop = null;
    target.tvSearchHistory = null;
    target.tv_cancel_history = null;
    target.labels = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    llScanItClick.setOnClickListener(null);
    llScanItClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvCancelHistoryClick.setOnClickListener(null);
    tvCancelHistoryClick = null;
  }
}
