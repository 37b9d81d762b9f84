/*
 * Wires UserAgrmentActivity's views and click handling. The constructor finds each view by id
 * under the given root, stores it in the activity's fields and attaches debounced click listeners
 * that forward to onViewClicked. unbind reverses all of this once, clearing the fields and
 * detaching the listeners.
 */
package com.tf.yunjiefresh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class UserAgrmentActivity_ViewBinding implements Unbinder {
  private UserAgrmentActivity target;

  private View ivBackClickable;

  private View tvTitleClickable;

  public UserAgrmentActivity_ViewBinding(UserAgrmentActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgrmentActivity_ViewBinding(final UserAgrmentActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing, the lookup throws with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener later.
    ivBackClickable = view;
    // The debouncing listener drops further clicks until the main thread has handled the previous
    // one, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.in_clude = Utils.findRequiredView(source, R.id.in_clude, "field 'in_clude'");
  }

  @Override
  public void unbind() {
    UserAgrmentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_content = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.in_clude = null;

    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
  }
}
