/*
 * Connects PasswordActivity's annotated fields to views in the layout and routes clicks on the
 * get-code and submit views to onViewClicked. The constructor fills every field through required
 * lookups and keeps the two clickable views so unbind can detach their listeners. unbind then
 * clears all fields and may run only once.
 */
package com.tf.yunjiefresh.activity.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View view7f0902e2;

  private View view7f0902b3;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout that
    // drops one of these views fails at bind time.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0902e2 = view;
    // The debouncing listener drops clicks that follow one another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editPasswordTwo = Utils.findRequiredViewAsType(source, R.id.edit_password_two, "field 'editPasswordTwo'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Native_mobile, "field 'tvNativeMobile' and method 'onViewClicked'");
    target.tvNativeMobile = Utils.castView(view, R.id.tv_Native_mobile, "field 'tvNativeMobile'", TextView.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.editMobile = null;
    target.tvGetCode = null;
    target.llMobile = null;
    target.editPassword = null;
    target.editPasswordTwo = null;
    target.edit_code = null;
    target.tvNativeMobile = null;

    // Listeners are removed so the kept views no longer reach target through the click callbacks.
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
  }
}
