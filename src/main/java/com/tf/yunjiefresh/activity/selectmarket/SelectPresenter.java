/*
 * Posts the caller's coordinate map to the market-list endpoint through RetrofitClient and unwraps
 * the BaseBean envelope. It then hands the data list, or the failure message, to the attached
 * view.
 */
package com.tf.yunjiefresh.activity.selectmarket;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.MarketBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.List;
import java.util.Map;

public class SelectPresenter extends BasePresenter<SelectConcacts.IView> implements SelectConcacts.IPresenter {

    /**
     * Empty; the overload that takes a map is the one that fetches.
     */
    @Override
    public void requestData(Context context) {

    }

    @Override
    public void requestData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postMarketList(map), new IResponseListener<BaseBean<List<MarketBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MarketBean>> mInfo) {
                // The data list is passed through as is; when it is null or empty,
                // SelectMarketActivity keeps its current rows.
                getView().onReslutData(mInfo.getData());
            }

            @Override
            public void onFail(OkHttpException failuer) {
                getView().onReslutFail(failuer.getEmsg());
            }
        });
    }
}
