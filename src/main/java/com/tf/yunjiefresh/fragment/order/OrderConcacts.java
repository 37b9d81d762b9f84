/*
 * Contract between the order-tabs presenter and view: the presenter requests data with a Context,
 * and the view receives two strings or a failure message.
 */
package com.tf.yunjiefresh.fragment.order;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;

/**
 * getSizeInDp and isBaseOnWidth are AutoSize callbacks; together they make layouts scale by screen
 * height against 667dp.
 */
public class OrderConcacts {

     interface IPresenter{
        void requestData(Context context);
    }

    interface IView extends BaseView {
        void onReslutData(String CashDepositBean, String CashCostBean);
        void onReslutFail(String msg);
    }

}
