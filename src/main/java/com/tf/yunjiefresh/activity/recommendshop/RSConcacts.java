/*
 * Pairs the view callbacks with the presenter requests for the recommended-shops screen. The
 * presenter fetches a HomecategoryBean and hands back either the bean or an error text.
 */
package com.tf.yunjiefresh.activity.recommendshop;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.HomecategoryBean;

import java.util.Map;

public class RSConcacts {
    interface IView extends BaseView {
        void onReslutData(HomecategoryBean bean);

        void onReslutFail(String error);
    }

    interface IPresenter {
        void requestData(Context mContext);
        void requestData(Context mContext, Map<String,String> map);

    }

}
