/*
 * Fetches shop details for the dishes screen. The caller's map is sent as the request, and the
 * listener passes the response data to the view's onReslutData, or the error message to
 * onReslutFail.
 */
package com.tf.yunjiefresh.fragment.dishes;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.ShopDetailsBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;

public class DishesPresenter extends BasePresenter<DishesConcacts.IView> implements DishesConcacts.IPresenter {
 @Override
 public void requestData(Context context, HashMap<String,String> map) {
  RetrofitClient.request(context, RetrofitClient.createApi().postShopDetail(map), new IResponseListener<BaseBean<ShopDetailsBean>>() {
   @Override
   public void onSuccess(BaseBean<ShopDetailsBean> baseBean) {
    // Only the unwrapped data reaches the view; the BaseBean envelope stays here.
    getView().onReslutData(baseBean.getData());
   }

   @Override
   public void onFail(OkHttpException e) {
    getView().onReslutFail(e.getEmsg());
   }
  });
 }
}
