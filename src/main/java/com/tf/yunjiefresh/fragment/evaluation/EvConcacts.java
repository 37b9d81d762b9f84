/*
 * Pairs the evaluation screen's callbacks, one for shop details and one for a failure message,
 * with a presenter request that takes a parameter map.
 */
package com.tf.yunjiefresh.fragment.evaluation;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.ShopDetailsBean;

import java.util.HashMap;

public class EvConcacts  {
    interface IView extends BaseView {
        void onReslutData(ShopDetailsBean bean);
        void onReslutFail(String msg);
    }
    interface IPresenter{
        void requestData(Context context, HashMap<String,String> map);
    }
}
