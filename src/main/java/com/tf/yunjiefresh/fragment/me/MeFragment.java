/*
 * Shows the signed-in user's profile and routes taps on its rows to the account pages. On view
 * setup it registers on the bus and asks MePresenter for user info. It asks again when the
 * fragment is shown, when an "updata_data" bus event arrives and when onReslutDataRed fires. Each
 * result fills the name, mobile and avatar views, stores member_id in shared preferences and is
 * kept in userbean for the user-info and promote pages.
 */
package com.tf.yunjiefresh.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.addresslist.AddressListActivity;
import com.tf.yunjiefresh.activity.coupon.CouponActivity;
import com.tf.yunjiefresh.activity.feedback.FeedbackActivity;
import com.tf.yunjiefresh.activity.integral.IntegralActivity;
import com.tf.yunjiefresh.activity.message.MessageCenterActivity;
import com.tf.yunjiefresh.activity.mypromote.MyPromoteActivity;
import com.tf.yunjiefresh.activity.service.ServiceActivity;
import com.tf.yunjiefresh.activity.setup.SetUpActivity;
import com.tf.yunjiefresh.activity.userinfo.UserInfoActivity;
import com.tf.yunjiefresh.base.BaseFragment;
import com.tf.yunjiefresh.bean.UserInforBean;
import com.tf.yunjiefresh.utils.GlideUtils;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * @Describe 我
 */

public class MeFragment extends BaseFragment<MeConcacts.IView, MePresenter> implements MeConcacts.IView, CustomAdapt {
    /**
     * Holds the last instance constructed; the constructor overwrites it, and getInstance reuses
     * it unless isNew is true.
     */
    private static MeFragment meFragment;

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_integral)
    ImageView tvIntegral;
    @BindView(R.id.my_integral)
    LinearLayout myIntegral;
    @BindView(R.id.tv_coupon)
    ImageView tvCoupon;
    @BindView(R.id.my_coupon)
    LinearLayout myCoupon;
    @BindView(R.id.tv_Promote)
    ImageView tvPromote;
    @BindView(R.id.my_Promote)
    LinearLayout myPromote;
    @BindView(R.id.ll_me)
    LinearLayout llMe;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_Feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_Message_Center)
    LinearLayout llMessageCenter;
    @BindView(R.id.ll_set_up)
    LinearLayout llSetUp;
    /**
     * Starts as an empty bean so the user and promote pages get a non-null object before the first
     * response arrives; each onReslutData replaces it.
     */
    private UserInforBean userbean = new UserInforBean();

    public MeFragment() {
        meFragment = this;
    }

    /**
     * Creates a new fragment when none is cached or isNew is true. For example, getInstance(true)
     * always yields a fresh fragment, and that fragment becomes the cached one.
     */
    public static MeFragment getInstance(boolean isNew) {
        if (meFragment == null || isNew) {
            meFragment = new MeFragment();
        }
        return meFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy so that updata receives "updata_data" events while
        // the fragment exists.
        BusUtils.register(this);
        getPresenter().requestData(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Reloads only when the fragment becomes visible (hide is false), so returning to this tab
        // refreshes user info. meFragment is already set by the constructor.
        if (meFragment != null&&hide==false) {
            getPresenter().requestData(getContext());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * 刷新数据
     */
    @BusUtils.Bus(tag = "updata_data")
    public void updata() {
        getPresenter().requestData(getContext());
    }

    @Override
    public void onReslutData(UserInforBean userbean) {
        this.userbean = userbean;
        tvUserMobile.setText(userbean.mobile);
        tvUserName.setText(userbean.username);

        // A missing or empty member_id is stored as an empty string, so the stored key never keeps
        // a previous value after such a response.
        if (userbean.member_id != null && !"".equals(userbean.member_id)) {
            SPUtils.getInstance().put("Fresh_Merchant_member_id", userbean.member_id);
        } else {
            SPUtils.getInstance().put("Fresh_Merchant_member_id", "");

        }

        // Falls back to the bundled placeholder image when no avatar URL is given.
        if (userbean.headimg != null && !"".equals(userbean.headimg)) {
            GlideUtils.loadCircleImage(getContext(), userbean.headimg, ivUserAvatar);
        } else {
            GlideUtils.loadCircleImage(getContext(), R.mipmap.icon_bitmap, ivUserAvatar);
        }
    }

    @Override
    public void onReslutDataRed(String data) {
        // Used only as a signal to reload user info; the data string is ignored.
        getPresenter().requestData(getContext());
    }

    @Override
    public void onReslutFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Scales the layout against a 667 dp design height, because isBaseOnWidth returns false.
     */
    @Override
    public float getSizeInDp() {
        return 667;

    }

    @Override
    public boolean isBaseOnWidth() {

        return false;
    }

    @OnClick({R.id.ll_user, R.id.ll_set_up, R.id.iv_user_avatar, R.id.my_integral, R.id.my_coupon, R.id.my_Promote, R.id.ll_address, R.id.ll_Feedback, R.id.ll_Message_Center, R.id.ll_service})
    public void onViewClicked(View view) {
        // Opens the page that matches the tapped view's id. The user and promote pages receive the
        // latest userbean. The avatar id is routed here but has no case, so it reaches default and
        // nothing happens.
        switch (view.getId()) {
            case R.id.ll_user://用户信息
                UserInfoActivity.getInto(getActivity(), userbean);
                break;
            case R.id.my_integral://我的积分
                IntegralActivity.getInto(getActivity(), "me", 0);
                break;
            case R.id.my_coupon://我的优惠券
                CouponActivity.getInto(getActivity(), "me", "");
                break;
            case R.id.my_Promote://我的推广
                MyPromoteActivity.getInto(getActivity(), userbean);
                break;
            case R.id.ll_address://地址
                AddressListActivity.getInto(getActivity(), 0);
                break;
            case R.id.ll_service://服务
                ServiceActivity.getInto(getActivity());
                break;
            case R.id.ll_Feedback://意见反馈
                FeedbackActivity.getInto(getActivity());
                break;
            case R.id.ll_Message_Center://消息中心
                MessageCenterActivity.getInto(getActivity());
                break;
            case R.id.ll_set_up://设置
                SetUpActivity.getInto(getActivity());
                break;
            default:
                break;
        }
    }

}
