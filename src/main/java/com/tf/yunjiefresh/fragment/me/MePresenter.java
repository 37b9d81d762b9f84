/*
 * Loads the current user's info for the Me screen. requestData posts a request with no parameters
 * through RetrofitClient, then passes the unwrapped UserInforBean or the error message to the
 * attached view.
 */
package com.tf.yunjiefresh.fragment.me;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.UserInforBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

public class MePresenter extends BasePresenter<MeConcacts.IView> implements MeConcacts.IPresenter {

    @Override
    public void requestData(Context context) {
        RetrofitClient.request(context, RetrofitClient.createApi().postMearchID(), new IResponseListener<BaseBean<UserInforBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInforBean> userbean) {
                // The BaseBean envelope is dropped here, so the view receives only its data.
                getView().onReslutData(userbean.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                // Failures reach the view as the exception's message text, which MeFragment shows
                // as a short toast.
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestDataRed(Context context) {

    }
}
