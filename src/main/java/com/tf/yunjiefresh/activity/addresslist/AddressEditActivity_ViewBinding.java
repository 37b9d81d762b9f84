/*
 * Connects AddressEditActivity's fields to views found under a root view, and sends clicks on
 * seven of them to the activity's onViewClicked. The constructor looks up each id, casts the view
 * to the field's type and stores it on the target. For the clickable views it also keeps the raw
 * View here, so unbind can remove the listener later. unbind clears the target's fields, detaches
 * the listeners and drops its own references; it works once, and a second call throws.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

/**
 * Function      地址编辑界面
 */

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * cleared.
   */
  private AddressEditActivity target;

  /**
   * Views that carry click listeners are kept apart from the target's fields, so unbind can still
   * detach their listeners after the target fields are nulled.
   */
  private View ivBackView;

  private View llAboutUserView;
  private View llAddressEditView;
  private View tvDeleteAddresView;
  private View tvNativeMobileView;
  private View tvCheckView;

  private View ivCheckView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout. The content view must already be set before this runs.
   */
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException quoting this field-and-method text when
    // iv_back is absent from the root. A broken layout therefore fails here, not later with a
    // NullPointerException.
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick, so a fast
    // double tap reaches onViewClicked once.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one step. No separate reference is kept,
    // because unbind only has to null the target field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.tvPCity = Utils.findRequiredViewAsType(source, R.id.tv_p_city, "field 'tvPCity'", TextView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    llAboutUserView = Utils.findRequiredView(source, R.id.ll_about_user, "field 'llAboutUser' and method 'onViewClicked'");
    target.llAboutUser = Utils.castView(llAboutUserView, R.id.ll_about_user, "field 'llAboutUser'", LinearLayout.class);
    llAboutUserView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.llReceiver = Utils.findRequiredViewAsType(source, R.id.ll_Receiver, "field 'llReceiver'", LinearLayout.class);
    // findRequiredViewAsType throws if the view at tv_mobile is not an EditText, so the layout and
    // the field type must stay in step.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    llAddressEditView = Utils.findRequiredView(source, R.id.ll_address_edit, "field 'llAddressEdit' and method 'onViewClicked'");
    target.llAddressEdit = Utils.castView(llAddressEditView, R.id.ll_address_edit, "field 'llAddressEdit'", LinearLayout.class);
    llAddressEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    tvDeleteAddresView = Utils.findRequiredView(source, R.id.tv_delete_addres, "field 'tvDeleteAddres' and method 'onViewClicked'");
    target.tvDeleteAddres = Utils.castView(tvDeleteAddresView, R.id.tv_delete_addres, "field 'tvDeleteAddres'", TextView.class);
    tvDeleteAddresView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    tvNativeMobileView = Utils.findRequiredView(source, R.id.tv_Native_mobile, "field 'tvNativeMobile' and method 'onViewClicked'");
    target.tvNativeMobile = Utils.castView(tvNativeMobileView, R.id.tv_Native_mobile, "field 'tvNativeMobile'", TextView.class);
    tvNativeMobileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    tvCheckView = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    // The target field is tv_check, so the description text uses that name exactly as it is
    // declared on the activity.
    target.tv_check = Utils.castView(tvCheckView, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    ivCheckView = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(ivCheckView, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second unbind call hits the
    // null check and throws instead of touching the views again.
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.tvTitleRight = null;
    target.tvLocationAddress = null;
    target.tvPCity = null;
    target.tvCurrentPosition = null;
    target.tvArea = null;
    target.llAboutUser = null;
    target.editName = null;
    target.llReceiver = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.tvAddress = null;
    target.llAddressEdit = null;
    target.tvDeleteAddres = null;
    target.tvNativeMobile = null;
    target.tv_check = null;
    target.iv_check = null;

    // Removing each listener releases the anonymous listener that captured the target. Otherwise
    // these views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAboutUserView.setOnClickListener(null);
    llAboutUserView = null;
    llAddressEditView.setOnClickListener(null);
    llAddressEditView = null;
    tvDeleteAddresView.setOnClickListener(null);
    tvDeleteAddresView = null;
    tvNativeMobileView.setOnClickListener(null);
    tvNativeMobileView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
