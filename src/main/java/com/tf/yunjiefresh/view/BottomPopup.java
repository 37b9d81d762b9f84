/*
 * Bottom sheet that shows an amount to pay and lets the user pick one of two payment options
 * before confirming. The chosen option lives in wx_ali, which the two icon listeners overwrite and
 * the pay button reads. Subclasses receive it through returnPay and decide what happens next,
 * since this class never dismisses itself.
 */
package com.tf.yunjiefresh.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.tf.yunjiefresh.R;

public abstract class BottomPopup extends BottomPopupView {

    private Activity activity;
    private TextView tv_pay, tv_pay_money;
    private ImageView iv_wx_pay, iv_al_pay;
    private String pay_money;
    /**
     * Starts as "wx_pay", so pressing pay without touching either icon reports that option.
     */
    private String wx_ali = "wx_pay";

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_view;
    }

    public BottomPopup(Activity activity, String pay_money) {
        super(activity);
        this.activity = activity;
        this.pay_money = pay_money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_wx_pay = findViewById(R.id.iv_wx_pay_check);
        iv_al_pay = findViewById(R.id.iv_al_pay_check);
        tv_pay = findViewById(R.id.tv_pay);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        // The amount is shown exactly as passed, only prefixed with the yuan sign; no formatting
        // or checking is done.
        tv_pay_money.setText("￥" + pay_money);
        // Each icon listener sets the choice and swaps both images, so one option shows as checked
        // and the other as unchecked.
        iv_wx_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wx_ali = "wx_pay";
                iv_wx_pay.setImageResource(R.mipmap.icon_check);
                iv_al_pay.setImageResource(R.mipmap.icon_un_check);
            }
        });
        iv_al_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wx_ali = "ali_pay";
                iv_al_pay.setImageResource(R.mipmap.icon_check);
                iv_wx_pay.setImageResource(R.mipmap.icon_un_check);

            }
        });
        tv_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPay(wx_ali);
            }
        });
    }

    public abstract void returnPay(String wx_ali);
}
