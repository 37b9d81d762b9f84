package com.tf.yunjiefresh.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.UserAgrmentActivity;

/**
 * First-run consent to the user agreement and the privacy policy. Each document opens in
 * UserAgrmentActivity (type 2 the agreement, type 1 the policy). Declining only closes the
 * dialog; accepting closes it and calls returnData.
 */
public abstract class CenterUserPop extends CenterPopupView {

    private Activity activity;

    public CenterUserPop(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_user_agreement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgrmentActivity.getInto(activity, 2, "");
            }
        });
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgrmentActivity.getInto(activity, 1, "");
            }
        });
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                returnData("agree");
            }
        });
    }

    /**
     * Called when the user accepts both documents.
     */
    public abstract void returnData(String s);
}
