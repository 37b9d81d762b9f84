/*
 * Looks up the voice-order popup's views by id and stores them in its fields, and unbind clears
 * them again. Each lookup is required, so a missing id or a view of another type fails here, with
 * the named field in the error message.
 */
package com.tf.yunjiefresh.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

/**
 * Binds the voice-order popup's fields to views in its own layout; the popup sets its own click
 * listeners.
 */
public class CenterBugVoicePop_ViewBinding implements Unbinder {
  private CenterBugVoicePop target;

  /**
   * The popup is itself a View, so it also serves as the root searched for the ids.
   */
  public CenterBugVoicePop_ViewBinding(CenterBugVoicePop target) {
    this(target, target);
  }

  public CenterBugVoicePop_ViewBinding(CenterBugVoicePop target, View source) {
    this.target = target;

    // Ids are searched under source, which the one-argument constructor sets to the popup itself.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Remarks, "field 'tvRemarks'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_Remarks, "field 'editRemarks'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterBugVoicePop target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to the views while the popup object itself
    // may still be held.
    target.tvGoodName = null;
    target.tvPrompt = null;
    target.edit_money = null;
    target.tvRemarks = null;
    target.editRemarks = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
