/*
 * Sends the shop page request with the caller's parameter map through RetrofitClient. It forwards
 * the result to the attached view: the parsed HomecategoryBean on success, or the error message on
 * failure.
 */
package com.tf.yunjiefresh.activity.recommendshop;

import android.content.Context;

import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.HomecategoryBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class RSPresenter extends BasePresenter<RSConcacts.IView> implements RSConcacts.IPresenter {



    @Override
    public void requestData(Context mContext) {

    }

    @Override
    public void requestData(Context mContext, Map<String, String> map) {
        // The view is looked up inside each callback, so it is read when the response arrives
        // rather than when the request starts.
        RetrofitClient.request(mContext, RetrofitClient.createApi().postHomeShopPagelist(map), new IResponseListener<HomecategoryBean>() {
            @Override
            public void onSuccess(HomecategoryBean data) {
                getView().onReslutData(data);
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }
}
