/*
 * Runs the order settlement requests. Each method passes the caller's parameter map to one API
 * endpoint through RetrofitClient.request and, on success, unwraps the response and hands it to a
 * matching view callback. Every failure goes to onReslutFail with the error's message. The methods
 * do not depend on each other here, so any order between them is left to the caller.
 */
package com.tf.yunjiefresh.activity.settlement;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.AlpayBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.bean.WxPayBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class SettlementPresenter extends BasePresenter<SettlementConcacts.IView> implements SettlementConcacts.IPresenter {
    @Override
    public void requestDataCalculation(Context context, Map<String, String> map) {
        // The response type is the raw BaseBean with no payload type, so only its message string
        // is forwarded, which selects the String overload of onReslutData.
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderCalculate(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                getView().onReslutData(data.getMessage());
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

    @Override
    public void requestData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderPayment(map), new IResponseListener<BaseBean<SettlementBean>>() {
            @Override
            public void onSuccess(BaseBean<SettlementBean> data) {
                // Passes only the payload; the message on the BaseBean wrapper is dropped on
                // success.
                getView().onReslutData(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

    @Override
    public void requestDataOrder(Context context, Map<String, String> map) {
        // Order creation returns its payload typed as RegisterBean, which reaches the view through
        // onReslutCreateOrderData.
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderCreate(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> data) {
                getView().onReslutCreateOrderData(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

    @Override
    public void requestDataPay(Context context, Map<String, String> map) {
        // The payload from postPayPAY is read as AlpayBean and delivered through
        // onReslutDataAlpay, while postPayPayWx below yields WxPayBean for onReslutDataWxpay.
        RetrofitClient.request(context, RetrofitClient.createApi().postPayPAY(map), new IResponseListener<BaseBean<AlpayBean>>() {
            @Override
            public void onSuccess(BaseBean<AlpayBean> data) {
                getView().onReslutDataAlpay(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

    @Override
    public void requestDataWxPay(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postPayPayWx(map), new IResponseListener<BaseBean<WxPayBean>>() {
            @Override
            public void onSuccess(BaseBean<WxPayBean> data) {
                getView().onReslutDataWxpay(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                // Uses the same failure path as the other four requests, so the view cannot tell
                // from the callback alone which request failed.
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

}
