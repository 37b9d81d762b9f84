/*
 * Posts the page's query map through RetrofitClient to postOrderList and forwards the outcome to
 * the attached fragment. On success, the BaseBean's data payload goes to onReslutData. On failure,
 * the exception's message goes to onReslutFail. Both callbacks reach the fragment through
 * getView().
 */
package com.tf.yunjiefresh.fragment.orderstatus;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.OrderListBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;

public class OrderStatusPresenter extends BasePresenter<OrderStatusConcacts.IView> implements OrderStatusConcacts.IPresenter {
    @Override
    public void requestData(Context context, HashMap<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderList(map), new IResponseListener<BaseBean<OrderListBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderListBean> data) {
                getView().onReslutData(data.getData());

            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }
}
