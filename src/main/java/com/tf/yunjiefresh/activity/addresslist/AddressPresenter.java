/*
 * Fetches one page of the member's addresses through RetrofitClient with the page map the activity
 * built. It hands the result to the attached view: the data on success, or the error message on
 * failure. The view decides how to merge or roll back the page.
 */
package com.tf.yunjiefresh.activity.addresslist;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.AddressListBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressConcacts.IView> implements AddressConcacts.IPresenter {


  @Override
  public void requestData(Context context) {


  }

  @Override
  public void requestData(Context context,Map<String,Integer>map) {
    RetrofitClient.request(context,RetrofitClient.createApi().postMemberAddress(map), new IResponseListener<BaseBean<AddressListBean>>() {
      @Override
      public void onSuccess(BaseBean<AddressListBean> response) {
        getView().onReslutData(response.getData());
      }
      @Override
      public void onFail(OkHttpException reason) {
        getView().onReslutFail(reason.getEmsg());
      }
    });

  }
}
