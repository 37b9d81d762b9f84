package com.tf.yunjiefresh.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.tf.yunjiefresh.R;

/**
 * Invitation to claim coupons. "立即领取" closes it and calls returnDataNext, where the caller opens
 * the coupon screen; "暂不领取" only closes it.
 */
public abstract class CenterCouponPop extends CenterPopupView {

    public CenterCouponPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_coupon;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_receive).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                returnDataNext("receive");
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called when the user chooses to claim coupons.
     */
    public abstract void returnDataNext(String str);
}
