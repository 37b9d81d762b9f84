/*
 * Runs the cart screen's three network calls: loading the cart list, requesting an order
 * settlement, and deleting cart entries. Each method builds a call from
 * RetrofitClient.createApi(), passes it to RetrofitClient.request with a listener, and forwards
 * the result to the attached view. On success the view gets the response data, or for deletion
 * only the message, through an onReslutData overload; on failure it gets the error message through
 * onReslutFail. No state is kept here; the view comes from the base presenter's getView().
 */
package com.tf.yunjiefresh.fragment.cart;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.CartListBean;
import com.tf.yunjiefresh.bean.SettlementBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.List;
import java.util.Map;

public class CartPresenter extends BasePresenter<CartConcacts.IView> implements CartConcacts.IPresenter {

    @Override
    public void requestData(Context context) {
        // The cart list is fetched for the id stored in shared preferences under "Fresh_match_id",
        // so it follows whatever value was last saved there.
        String fresh_match_id = SPUtils.getInstance().getString("Fresh_match_id");
        RetrofitClient.request(context, RetrofitClient.createApi().postCartList(fresh_match_id), new IResponseListener<BaseBean<List<CartListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CartListBean>> listBaseBean) {
                getView().onReslutData(listBaseBean.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestData(Context context, Map<String, String> map) {
        // The caller's map is forwarded unchanged as the settlement request; its keys are chosen
        // by the caller.
        RetrofitClient.request(context, RetrofitClient.createApi().postOrderPayment(map), new IResponseListener<BaseBean<SettlementBean>>() {
            @Override
            public void onSuccess(BaseBean<SettlementBean> settlementBeanBaseBean) {
                getView().onReslutData(settlementBeanBaseBean.getData());
            }

            @Override
            public void onFail(OkHttpException e) {
                getView().onReslutFail(e.getEmsg());
            }
        });
    }

    @Override
    public void requestCartDetelt(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postCartdelete(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
          // Deletion returns no data object here, only the server's message string, which is
          // passed to onReslutData.
          getView().onReslutData(baseBean.getMessage());
            }

            @Override
            public void onFail(OkHttpException e) {
            getView().onReslutFail(e.getEmsg());
            }
        });
    }
}
