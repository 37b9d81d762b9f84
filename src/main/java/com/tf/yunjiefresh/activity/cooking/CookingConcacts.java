/*
 * Contract between the kitchen-treasure detail screen and its presenter: one request built from a
 * parameter map, answered by either the item or an error text.
 */
package com.tf.yunjiefresh.activity.cooking;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.ChubaoBean;

import java.util.Map;

public class CookingConcacts {
    interface IPresenter {
        void requestData(Context context, Map<String, String> map);
    }

    interface IView extends BaseView {
        void onReslutData(ChubaoBean.ListBean bean);

        void onReslutFail(String error);
    }
}
