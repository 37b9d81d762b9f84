/*
 * Pairs the view and presenter contracts for the address list: the presenter requests data, with
 * or without an integer parameter map, and the view receives either an AddressListBean or a
 * failure message.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.AddressListBean;

import java.util.Map;

public class AddressConcacts {
    interface IView extends BaseView {
        public void onReslutData(AddressListBean bean);

        public void onReslutFail(String msg);
    }

    interface IPresenter {
        public void requestData(Context context);
        public void requestData(Context context, Map<String,Integer> map);

    }
}
