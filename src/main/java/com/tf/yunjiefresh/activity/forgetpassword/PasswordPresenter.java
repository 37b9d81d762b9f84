/*
 * Sends the registration, forgot-password and SMS code requests through RetrofitClient and hands
 * each result to the attached view. Each method builds its call from a fresh createApi() result
 * and passes a listener whose success branch calls the matching IView method. Every failure goes
 * to onReslutFail with the error's message.
 */
package com.tf.yunjiefresh.activity.forgetpassword;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class PasswordPresenter extends BasePresenter<PasswordConcacts.IView> implements PasswordConcacts.IPresenter {

    @Override
    public void requestData(Context mContext, Map<String, String> map) {
        RetrofitClient.request(mContext, RetrofitClient.createApi().postRegister(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> response) {
                // Registration answers with the RegisterBean payload, from which the activity
                // reads the token and member id.
                getView().onReslutData(response.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }

    @Override
    public void requestForgetData(Context mContext, Map<String, String> map) {
        RetrofitClient.request(mContext, RetrofitClient.createApi().postFindPassw(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Only the message text is passed on; any data in the response is not used.
                getView().onReslutData(response.getMessage());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }

    @Override
    public void requestDataCode(Context mContext, Map<String, String> map) {
        RetrofitClient.request(mContext, RetrofitClient.createApi().postSendsms(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> response) {
                // The payload here carries the SMS key that the activity sends back with the form.
                getView().onReslutDataCode(response.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {
                // Same failure path as the other requests, which is why the activity enables the
                // get-code button again on any failure.
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }
}
