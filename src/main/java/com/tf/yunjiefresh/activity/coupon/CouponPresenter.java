/*
 * Fetches the user's coupon list for the view. requestData with params sends them through
 * RetrofitClient, then passes the unwrapped CouponBean to onReslutData or the exception's message
 * to onReslutFail.
 */
package com.tf.yunjiefresh.activity.coupon;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.CouponBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponConcacts.IView> implements CouponConcacts.IPresenter {

    @Override
    public void requestData(Context context) {

    }

    @Override
    public void requestData(Context context, Map<String, String> params) {
        // The params arrive fully built by the activity, including page and page_size plus site_id
        // or market_id for the check types.
        RetrofitClient.request(context, RetrofitClient.createApi().postCouponList(params), new IResponseListener<BaseBean<CouponBean>>() {

            @Override
            public void onSuccess(BaseBean<CouponBean> data) {
                getView().onReslutData(data.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());

            }
        });

    }
}
