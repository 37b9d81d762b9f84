/*
 * Fetches home-page data and the market list over the network and hands each result, or the
 * failure message, to the attached view. Both requests go through RetrofitClient.request with a
 * listener. On success the listener forwards the response data to the view's onReslutData. On
 * failure it forwards the exception's message to onReslutFailuer.
 */
package com.tf.yunjiefresh.fragment.home;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.HomeBean;
import com.tf.yunjiefresh.bean.MarketBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeConcacts.IView> implements HomeConcacts.IPresenter{

    @Override
    public void requestData(Context context, HashMap<String, String> params) {
        // The home index response arrives as a HomeBean and is passed to the view whole, unlike
        // the market list below, whose wrapper is stripped.
        RetrofitClient.request(context, RetrofitClient.createApi().postHomeIndex(params), new IResponseListener<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                getView().onReslutData(homeBean);
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFailuer(e.getEmsg());
            }
        });
    }

    @Override
    public void requestDataMarket(Context context, HashMap<String, String> params) {
        RetrofitClient.request(context, RetrofitClient.createApi().postMarketList(params), new IResponseListener<BaseBean<List<MarketBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MarketBean>> marketListBean) {
                // Only the data list is forwarded and the BaseBean wrapper is dropped, so the view
                // receives a List<MarketBean> through onReslutData.
                getView().onReslutData(marketListBean.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFailuer(e.getEmsg());
            }
        });
    }
}
