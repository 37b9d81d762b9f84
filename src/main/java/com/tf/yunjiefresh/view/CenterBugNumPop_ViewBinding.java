/*
 * Wires the popup's annotated view fields to views in its layout and clears them again.
 * ButterKnife.bind(this) in the popup finds this class by its name and calls its constructor, so
 * each field name and id here must match the @BindView declarations.
 */
package com.tf.yunjiefresh.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class CenterBugNumPop_ViewBinding implements Unbinder {
  private CenterBugNumPop target;

  public CenterBugNumPop_ViewBinding(CenterBugNumPop target) {
    // The popup is itself a View, so it serves both as the target and as the view searched for
    // ids.
    this(target, target);
  }

  public CenterBugNumPop_ViewBinding(CenterBugNumPop target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // type, so binding can only happen once the popup's layout is inflated.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_good_money, "field 'tvGoodMoney'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'editMoney'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Remarks, "field 'tvRemarks'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_Remarks, "field 'editRemarks'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterBugNumPop target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvGoodMoney = null;
    target.tvPrompt = null;
    target.editWeight = null;
    target.viewLine = null;
    target.editMoney = null;
    target.tvRemarks = null;
    target.editRemarks = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
