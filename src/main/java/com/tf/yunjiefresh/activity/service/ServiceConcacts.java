/*
 * Contracts for the contact screen: the presenter offers two requestData overloads, with and
 * without a parameter map, and the view receives a result string or an error string.
 */
package com.tf.yunjiefresh.activity.service;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;

import java.util.Map;

public class ServiceConcacts {
    interface IPresenter{
        void requestData(Context context);
        void requestData(Context context, Map<String, String> map);

    }
    interface IView extends BaseView {
        void onReslutData(String data);

        void onReslutFail(String error);
    }
}
