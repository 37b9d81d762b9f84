/*
 * Contract for the nickname screen: one save request built from a parameter map, answered by the
 * server's message or an error text.
 */
package com.tf.yunjiefresh.activity.modify;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;

import java.util.Map;

public class ModifyConcacts {
    interface IPresenter {
        void requestData(Context context, Map<String, String> map);
    }

    interface IView extends BaseView {
        /**
         * Receives the server's message after the nickname was saved.
         */
        void onReslutData(String message);

        void onReslutFail(String error);
    }
}
