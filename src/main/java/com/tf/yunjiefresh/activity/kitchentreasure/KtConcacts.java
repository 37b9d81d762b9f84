/*
 * Pairs the view callbacks that the kitchen screen implements with the requests its presenter
 * offers.
 */
package com.tf.yunjiefresh.activity.kitchentreasure;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.ChubaoBean;

import java.util.Map;

public class KtConcacts {

    interface IView extends BaseView {

        void onReslutFail(String msg);

        void onReslutData(ChubaoBean data);
    }


    interface IPresenter {

        void requestData(Context context);

        /**
         * The map carries the request parameters; the activity fills page and page_size.
         */
        void requestData(Context context, Map<String, String> map);
    }

}
