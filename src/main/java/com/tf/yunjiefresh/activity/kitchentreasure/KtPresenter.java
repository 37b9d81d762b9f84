/*
 * Sends the kitchen item list request and hands the answer back to the attached view.
 */
package com.tf.yunjiefresh.activity.kitchentreasure;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.ChubaoBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class KtPresenter extends BasePresenter<KtConcacts.IView> implements KtConcacts.IPresenter {

    @Override
    public void requestData(Context activity) {

    }

    @Override
    public void requestData(Context activity, Map<String, String> map) {
        // Posts the given parameter map to the list endpoint. On success the payload inside the
        // BaseBean wrapper goes to onReslutData; on failure the exception's message goes to
        // onReslutFail.
        RetrofitClient.request(activity, RetrofitClient.createApi().postChuBaoList(map), new IResponseListener<BaseBean<ChubaoBean>>() {
            @Override
            public void onSuccess(BaseBean<ChubaoBean> data) {
                getView().onReslutData(data.getData());
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                getView().onReslutFail(okHttpException.getEmsg());
            }
        });
    }
}
