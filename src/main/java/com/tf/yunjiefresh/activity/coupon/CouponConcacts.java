/*
 * Pairs the coupon screen's view callbacks, a list result or a failure message, with the
 * presenter's two list-request entry points.
 */
package com.tf.yunjiefresh.activity.coupon;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.CouponBean;

import java.util.Map;

public class CouponConcacts {
    interface IView extends BaseView{

        void onReslutFail(String msg);

        void onReslutData(CouponBean data);
    }
    interface IPresenter{
        void requestData(Context context);
        void requestData(Context context,Map<String,String> params);
    }
}
