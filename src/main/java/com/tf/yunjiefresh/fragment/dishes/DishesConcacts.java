/*
 * Contract between the dishes screen and its presenter: the presenter takes a request map for shop
 * details, and the view receives either the parsed ShopDetailsBean or an error message.
 */
package com.tf.yunjiefresh.fragment.dishes;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.ShopDetailsBean;

import java.util.HashMap;

public class DishesConcacts {
 interface IView extends BaseView{
  void onReslutData(ShopDetailsBean bean);
  void onReslutFail(String msg);
 }
 interface IPresenter{
  void requestData(Context context, HashMap<String,String> map);
 }
}
