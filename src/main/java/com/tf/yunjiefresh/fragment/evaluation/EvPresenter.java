/*
 * Posts the parameter map as a shop-detail request through RetrofitClient and hands the outcome to
 * the attached view: the data payload on success, or the exception's message on failure.
 */
package com.tf.yunjiefresh.fragment.evaluation;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;

public class EvPresenter extends BasePresenter<EvConcacts.IView> implements EvConcacts.IPresenter {


    @Override
    public void requestData(Context context, HashMap<String,String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postShopDetail(map),new IResponseListener<BaseBean<ShopDetailsBean>>(){

            @Override
            public void onSuccess(BaseBean<ShopDetailsBean> model) {
                // Only the data inside the BaseBean wrapper reaches the view; the wrapper itself
                // is dropped here.
                getView().onReslutData( model.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail( e.getEmsg());
            }
        });
    }
}
