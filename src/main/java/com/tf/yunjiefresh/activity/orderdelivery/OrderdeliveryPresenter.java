/*
 * Turns each view request into one network call. Every method builds the API client, posts the
 * caller's map unchanged to its own endpoint through RetrofitClient.request, and passes the
 * outcome to the view returned by getView(). A success unwraps the response envelope and goes to
 * the view callback for that payload type. A failure goes to onReslutFail with the exception's
 * message. The class keeps no request state of its own, so the four calls are independent and can
 * be made in any order.
 */
package com.tf.yunjiefresh.activity.orderdelivery;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.OrderDetailBean;
import com.tf.yunjiefresh.bean.WxPayBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class OrderdeliveryPresenter extends BasePresenter<OrderdeliveryConcacts.IView> implements OrderdeliveryConcacts.IPresenter {
    @Override
    public void requestRefund(Context context, Map<String, String> body) {
        // A refund reply has no typed payload, so only its message text reaches the view, through
        // the String overload of onReslutData.
        RetrofitClient.request(context, RetrofitClient.createApi()
                .postOrderRefund(body), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                getView().onReslutData(result.getMessage());
            }

            @Override
            public void onFail(OkHttpException e) {
                // All four requests share this failure route, so the callback alone does not tell
                // the view which call failed.
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestData(Context context, Map<String, String> body) {
        // For order details, the envelope's data object is handed to the view as returned by
        // getData, with no checks or changes.
        RetrofitClient.request(context, RetrofitClient.createApi()
                .postOrderdetail(body), new IResponseListener<BaseBean<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderDetailBean> result) {
                getView().onReslutData(result.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestDataPay(Context context, Map<String, String> body) {
        // A request posted to postPayPAY yields an AlpayBean payload and is routed to
        // onReslutDataAlpay. It is kept apart from the WxPayBean path below, so the view can tell
        // which payment flow answered.
        RetrofitClient.request(context, RetrofitClient.createApi()
                .postPayPAY(body), new IResponseListener<BaseBean<AlpayBean>>() {
            @Override
            public void onSuccess(BaseBean<AlpayBean> result) {
                getView().onReslutDataAlpay(result.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestDataWxPay(Context context, Map<String, String> body) {
        // Same pattern as requestDataPay, but posted to postPayPayWx, with the WxPayBean payload
        // routed to onReslutDataWxpay.
        RetrofitClient.request(context, RetrofitClient.createApi()
                .postPayPayWx(body), new IResponseListener<BaseBean<WxPayBean>>() {
            @Override
            public void onSuccess(BaseBean<WxPayBean> result) {
                getView().onReslutDataWxpay(result.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

}
