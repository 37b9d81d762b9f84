package com.tf.yunjiefresh.activity.shopdetail;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.bean.ShopDetailsBean;

import java.util.Map;

public class ShopDetailsConcacts {
    /**
     * requestData loads the shop (header, state, goods for the search), requestCouponData the
     * shop's claimable coupons.
     */
    interface IPresenter {
        void requestData(Context context, Map<String, String> map);

        void requestCouponData(Context context, Map<String, String> map);
    }

    interface IView extends BaseView {
        void onReslutData(ShopDetailsBean bean);

        void onReslutCouponData(CouponListBean bean);

        void onReslutFail(String error);
    }
}
