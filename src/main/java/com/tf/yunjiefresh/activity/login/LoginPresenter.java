/*
 * Runs the login screen's three network calls: password login, sending an SMS code, and login with
 * that code. Each call goes through RetrofitClient.request and answers through one of two success
 * callbacks or the shared failure callback. Because onReslutFail is shared, the view cannot tell
 * from it alone which request failed. The presenter keeps no state of its own between calls.
 */
package com.tf.yunjiefresh.activity.login;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

/**
 * Both logins hand the token and member id to onReslutData(RegisterBean); sending a code hands
 * back the key the code login must carry. Every failure goes to onReslutFail with the message.
 */
public class LoginPresenter extends BasePresenter<LoginConcacts.IView> implements LoginConcacts.IPresenter {

    @Override
    public void requestData(Context context, Map<String, String> map) {
        // The map is passed on unchanged; the caller builds every field the login needs.
        RetrofitClient.request(context, RetrofitClient.createApi().postLogin(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> response) {
                getView().onReslutData(response.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }

    @Override
    public void requestDataCode(Context context, Map<String, String> map) {
        // The answer to sending a code is also a RegisterBean, but it goes to onReslutDataCode so
        // the view can handle it apart from a login.
        RetrofitClient.request(context, RetrofitClient.createApi().postSendsms(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> response) {
                getView().onReslutDataCode(response.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }

    @Override
    public void requestCodeLoginData(Context context, Map<String, String> map) {
        // Shares onReslutData with the password login, so the view treats both logins the same way
        // once they succeed.
        RetrofitClient.request(context, RetrofitClient.createApi().postCodeLogin(map), new IResponseListener<BaseBean<RegisterBean>>() {
            @Override
            public void onSuccess(BaseBean<RegisterBean> response) {
                getView().onReslutData(response.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }
}
