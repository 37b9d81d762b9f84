/*
 * Contact screen with a back button that closes it and a row that places a phone call through
 * DeviceUtils.call with a fixed number; the other header views are bound but not used here. Other
 * screens open it through getInto.
 */
package com.tf.yunjiefresh.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.utils.DeviceUtils;

public class ServiceActivity extends BaseActivity<ServiceConcacts.IView,ServicePresenter> implements ServiceConcacts.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_call)
    LinearLayout llCall;


    /**
     * Launches this screen with a plain Intent carrying no extras.
     */
    public static void getInto(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because the generated binding searches the window's
        // decor view and throws if a required view is not there yet.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_service;
    }


    @Override
    protected void initView() {
        tvTitle.setText("联系客服");
    }

    @Override
    public ServicePresenter createPresenter() {
        return null;
    }

    @Override
    public void onReslutData(String message) {

    }

    @Override
    public void onReslutFail(String error) {

    }


    /**
     * One handler serves both clickable views and branches on view id; these ids must match the
     * ones given listeners in the generated binding.
     */
    @OnClick({R.id.iv_back, R.id.ll_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_call:
                DeviceUtils.call(this,"00000000000");
                break;
        }
    }

}
