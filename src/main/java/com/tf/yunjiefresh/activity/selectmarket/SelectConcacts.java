/*
 * Pairs the market-selection screen's view callbacks with its presenter requests: a MarketBean
 * list on success, a message on failure, and a request that takes a query map.
 */
package com.tf.yunjiefresh.activity.selectmarket;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.MarketBean;

import java.util.List;
import java.util.Map;

public class SelectConcacts {
    interface IView extends BaseView {
        void onReslutData(List<MarketBean> list);

        void onReslutFail(String msg);
    }

    interface IPresenter {
        void requestData(Context context);

        void requestData(Context context, Map<String, String> map);
    }
}
