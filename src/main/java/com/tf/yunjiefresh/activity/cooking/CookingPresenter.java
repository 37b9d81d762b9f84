/*
 * Sends the detail request through RetrofitClient and turns the reply into one view call. On
 * success the view gets the item unwrapped from the BaseBean; on failure it gets the error text.
 * No state is kept between calls.
 */
package com.tf.yunjiefresh.activity.cooking;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.ChubaoBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class CookingPresenter extends BasePresenter<CookingConcacts.IView> implements CookingConcacts.IPresenter {
    /**
     * 下厨宝详情
     */
    @Override
    public void requestData(Context context, Map<String, String> map) {
        RetrofitClient.request(context, RetrofitClient.createApi().postChuBaoDetail(map), new IResponseListener<BaseBean<ChubaoBean.ListBean>>() {
            @Override
            public void onSuccess(BaseBean<ChubaoBean.ListBean> data) {
                // Only the unwrapped data goes on; the BaseBean's message is not passed.
                getView().onReslutData(data.getData());
            }

            @Override
            public void onFail(OkHttpException error) {
                // getEmsg supplies the text the screen shows as a toast.
                getView().onReslutFail(error.getEmsg());
            }
        });
    }
}
