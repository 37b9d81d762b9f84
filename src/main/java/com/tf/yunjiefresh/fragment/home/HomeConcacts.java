/*
 * Defines the home screen contract. The view gets home data or a market list through two
 * onReslutData overloads, plus a failure message, and the presenter has a separate request for
 * each.
 */
package com.tf.yunjiefresh.fragment.home;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.HomeBean;
import com.tf.yunjiefresh.bean.MarketBean;

import java.util.HashMap;
import java.util.List;

public class HomeConcacts  {
    interface IView extends BaseView {
        void onReslutData(HomeBean bean);

        void onReslutFailuer(String msg);

        void onReslutData(List<MarketBean> list);
    }
    interface IPresenter{
        void requestData(Context context, HashMap<String, String> map);

        void requestDataMarket(Context context, HashMap<String, String> map);
    }
}
