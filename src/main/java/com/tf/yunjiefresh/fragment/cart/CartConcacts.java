/*
 * Declares the cart screen's view and presenter contracts. The presenter requests cart data, with
 * or without a parameter map, and deletions. The view receives results through an onReslutData
 * overload that is chosen by payload type, or failures through onReslutFail.
 */
package com.tf.yunjiefresh.fragment.cart;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.CartListBean;
import com.tf.yunjiefresh.bean.SettlementBean;

import java.util.List;
import java.util.Map;

public class CartConcacts {
    interface IView extends BaseView {
        void onReslutData(List<CartListBean> data);
        void onReslutData(String data);
        void onReslutData(SettlementBean data);
        void onReslutFail(String fail);
    }

    interface   IPresenter {
        void requestData(Context context);
        void requestData(Context context,Map<String, String> map);
        void requestCartDetelt(Context context,Map<String, String> map);
    }
}
