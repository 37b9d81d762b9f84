/*
 * Contract for one order-status page: the presenter takes a Context and a string parameter map,
 * and the view receives the parsed OrderListBean or a failure message.
 */
package com.tf.yunjiefresh.fragment.orderstatus;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.OrderListBean;

import java.util.HashMap;

public class OrderStatusConcacts {

     interface IPresenter{
        void requestData(Context context,HashMap<String,String> map);
    }

    interface IView extends BaseView {
        void onReslutData(OrderListBean orderListBean);
        void onReslutFail(String msg);
    }

}
