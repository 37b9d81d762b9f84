/*
 * Connects MeFragment's annotated fields to views in the inflated layout and routes ten clickable
 * views to its onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. For clickable views it also stores the view in a private field and
 * sets a debouncing listener. unbind undoes both steps by nulling the fragment's fields and
 * clearing the listeners, and it can succeed only once per binding.
 */
package com.tf.yunjiefresh.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tf.yunjiefresh.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, the binding counts as already cleared.
   */
  private MeFragment target;

  /**
   * These view fields are kept only so that unbind can detach listeners from the same view
   * objects.
   */
  private View avatarClickView;
  private View llUserClickView;
  private View myIntegralClickView;
  private View myCouponClickView;
  private View myPromoteClickView;
  private View llAddressClickView;
  private View llServiceClickView;
  private View llFeedbackClickView;
  private View llMessageCenterClickView;
  private View llSetUpClickView;

  /**
   * A lookup throws if source lacks the id or if the view is not of the expected type, and the
   * message names the field. The layout and field types must therefore agree.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source, so a single lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onViewClicked'");
    target.ivUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Every listener
    // here forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound without listeners.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    // The user row is the click target that opens the user-info page with the fragment's current
    // userbean.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvIntegral is looked up as an ImageView, matching the field's declared type even though its
    // name suggests text.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_integral, "field 'myIntegral' and method 'onViewClicked'");
    target.myIntegral = Utils.castView(view, R.id.my_integral, "field 'myIntegral'", LinearLayout.class);
    myIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = Utils.castView(view, R.id.my_coupon, "field 'myCoupon'", LinearLayout.class);
    myCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPromote = Utils.findRequiredViewAsType(source, R.id.tv_Promote, "field 'tvPromote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_Promote, "field 'myPromote' and method 'onViewClicked'");
    target.myPromote = Utils.castView(view, R.id.my_Promote, "field 'myPromote'", LinearLayout.class);
    myPromoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMe is bound for the fragment but gets no click listener.
    target.llMe = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'llMe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_Feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Message_Center, "field 'llMessageCenter' and method 'onViewClicked'");
    target.llMessageCenter = Utils.castView(view, R.id.ll_Message_Center, "field 'llMessageCenter'", LinearLayout.class);
    llMessageCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings row is the last view bound; unbind clears its listener last as well.
    view = Utils.findRequiredView(source, R.id.ll_set_up, "field 'llSetUp' and method 'onViewClicked'");
    target.llSetUp = Utils.castView(view, R.id.ll_set_up, "field 'llSetUp'", LinearLayout.class);
    llSetUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the fragment's fields can still be
    // nulled. A second call finds the field null and throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no views from the layout that was bound.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.llUser = null;
    target.tvIntegral = null;
    target.myIntegral = null;
    target.tvCoupon = null;
    target.myCoupon = null;
    target.tvPromote = null;
    target.myPromote = null;
    target.llMe = null;
    target.llAddress = null;
    target.llService = null;
    target.llFeedback = null;
    target.llMessageCenter = null;
    target.llSetUp = null;

    // Each stored click view gets a null listener before its reference is dropped, so taps on it
    // no longer reach the fragment.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    llUserClickView.setOnClickListener(null);
    llUserClickView = null;
    myIntegralClickView.setOnClickListener(null);
    myIntegralClickView = null;
    myCouponClickView.setOnClickListener(null);
    myCouponClickView = null;
    myPromoteClickView.setOnClickListener(null);
    myPromoteClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    llServiceClickView.setOnClickListener(null);
    llServiceClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    llMessageCenterClickView.setOnClickListener(null);
    llMessageCenterClickView = null;
    llSetUpClickView.setOnClickListener(null);
    llSetUpClickView = null;
  }
}
