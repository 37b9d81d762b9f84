/*
 * Pairs the search screen's view callbacks with its presenter requests: results arrive as a
 * SearchListBean, and failures arrive as a message string.
 */
package com.tf.yunjiefresh.activity.search;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.SearchListBean;

public class SearchConcacts {
    interface IView extends BaseView {
        void onReslutData(SearchListBean bean);

        void onReslutFail(String msg);
    }

    interface IPresenter {
        void requestData(Context context);

        /**
         * Only this overload carries the search term.
         */
        void requestData(Context context, String search);
    }

}
