/*
 * Sends one order's evaluation through RetrofitClient. On success the view gets only the message
 * of the returned BaseBean; on failure it gets the error text. No state is kept, so each call
 * stands on its own.
 */
package com.tf.yunjiefresh.activity.orderevaluation;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

/**
 * Submits the evaluation; the server's message goes to onReslutData, a failure to onReslutFail.
 */
public class OrderEvaluationPresenter extends BasePresenter<OrderEvaluationConcacts.IView> implements OrderEvaluationConcacts.IPresenter {

    @Override
    public void requestData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderEvaluate(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The reply's data is not read, only its message.
                getView().onReslutData(response.getMessage());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });
    }
}
