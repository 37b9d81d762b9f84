package com.tf.yunjiefresh.activity.orderevaluation;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;

import java.util.Map;

/**
 * Contract between the evaluation screen and the presenter that submits it.
 */
public class OrderEvaluationConcacts {
    interface IView extends BaseView {
        /**
         * The server's success message.
         */
        void onReslutData(String data);

        void onReslutFail(String message);
    }

    interface IPresenter {
        /**
         * Submits the evaluation of one order.
         */
        void requestData(Context context, Map<String, String> map);
    }
}
