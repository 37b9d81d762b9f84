/*
 * Contracts between the order settlement screen and its presenter: five request methods, each
 * taking a parameter map, and a view callback for each kind of result plus one shared failure
 * callback.
 */
package com.tf.yunjiefresh.activity.settlement;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.bean.WxPayBean;

import java.util.Map;

public class SettlementConcacts {
    interface IPresenter{
        void requestData(Context context, Map<String, String> map);
        void requestDataCalculation(Context context, Map<String, String> map);
        void requestDataOrder(Context context, Map<String, String> map);
        void requestDataPay(Context context, Map<String, String> map);
        void requestDataWxPay(Context context, Map<String, String> map);
    }
    interface IView extends BaseView {
        void onReslutData(String data);
        /**
         * Overloads the String version above; the static type of the argument decides which one a
         * presenter calls.
         */
        void onReslutData(SettlementBean data);

        void onReslutCreateOrderData(RegisterBean bean);
        void onReslutDataAlpay(AlpayBean bean);
        void onReslutDataWxpay(WxPayBean bean);

        void onReslutFail(String error);
    }
}
