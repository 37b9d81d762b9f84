/*
 * Sends the shop-detail and shop-coupon requests through RetrofitClient and passes each result or
 * error message to the attached view. The shop details arrive wrapped in BaseBean and are
 * unwrapped with getData before they reach the view. Both requests report failures through the
 * same onReslutFail.
 */
package com.tf.yunjiefresh.activity.shopdetail;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.CouponListBean;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class ShopDetailsPresenter extends BasePresenter<ShopDetailsConcacts.IView> implements ShopDetailsConcacts.IPresenter {
    @Override
    public void requestData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postShopDetail(map), new IResponseListener<BaseBean<ShopDetailsBean>>() {
            @Override
            public void onSuccess(BaseBean<ShopDetailsBean> data) {
                // Whatever getData returns is handed on without a check, so the view's
                // onReslutData receives the bare ShopDetailsBean.
                getView().onReslutData(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                // getEmsg gives the text that the view shows in its toast.
                getView().onReslutFail(error.getEmsg());
            }
        });
    }

    /**
     * The coupon list comes back unwrapped, so the view checks its data itself.
     */
    @Override
    public void requestCouponData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postShopCouponList(map), new IResponseListener<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean data) {
                getView().onReslutCouponData(data);
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }
}
