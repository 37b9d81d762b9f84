/*
 * Pairs a view callback interface with a presenter interface for the order-delivery screen: each
 * presenter request takes a context and a string-keyed request body, and answers come back through
 * the view's typed result callbacks or its one failure callback, which carries a message string.
 */
package com.tf.yunjiefresh.activity.orderdelivery;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.OrderDetailBean;
import com.tf.yunjiefresh.bean.WxPayBean;

import java.util.Map;

public class OrderdeliveryConcacts {

    interface IView extends BaseView {
        void onReslutFail(String fail);

        void onReslutData(OrderDetailBean result);

        /**
         * Overload for replies with no typed payload; the refund request delivers its server
         * message text through it.
         */
        void onReslutData(String result);

        void onReslutDataWxpay(WxPayBean result);

        void onReslutDataAlpay(AlpayBean result);
    }

    interface IPresenter {
        void requestData(Context context, Map<String, String> body);
        void requestDataPay(Context context,Map<String,String> body);
        void requestDataWxPay(Context context,Map<String,String> body);
        void requestRefund(Context context, Map<String, String> body);
    }
}
