package com.tf.yunjiefresh.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tf.yunjiefresh.bean.WxPayBean;

import java.util.Map;

/**
 * Hands an order's payment parameters, as the server returned them, to the Alipay or WeChat
 * payment SDK, and reports the outcome to the PayCallback on the main thread.
 */
public class PayPresenter {

    /**
     * Alipay's resultStatus for a completed payment; anything else (e.g. 6001 cancelled) is a
     * failure.
     */
    private static final String ALI_PAY_SUCCESS = "9000";

    private Activity mActivity;
    private String mWxAppID;
    private String mInfoId;
    private PayCallback mPayCallback;

    public PayPresenter(Activity activity) {
        mActivity = activity;
    }

    public void setWxAppID(String wxAppID) {
        mWxAppID = wxAppID;
    }

    /**
     * Id of the payment being made (kept with the presenter for the payment's result).
     */
    public void setInfoId(String infoId) {
        mInfoId = infoId;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    /**
     * Pays with Alipay. PayTask blocks until the user is done, so it runs on its own thread.
     */
    public void ali_Pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                postResult(ALI_PAY_SUCCESS.equals(result.get("resultStatus")));
            }
        }).start();
    }

    /**
     * Pays with WeChat: the order's parameters go to the WeChat app. If they can't be handed over,
     * the payment has failed.
     */
    public void wx_pay(WxPayBean.DataBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mWxAppID);
        api.registerApp(mWxAppID);
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageValue;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        if (!api.sendReq(req)) {
            postResult(false);
        }
    }

    private void postResult(final boolean success) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPayCallback == null) {
                    return;
                }
                if (success) {
                    mPayCallback.onSuccess();
                } else {
                    mPayCallback.onFailed();
                }
            }
        });
    }
}
