/*
 * Sends the nickname change and hands the view either the message from the returned BaseBean or
 * the failure text. No state is kept between calls.
 */
package com.tf.yunjiefresh.activity.modify;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.Map;

public class ModifyPresenter extends BasePresenter<ModifyConcacts.IView> implements ModifyConcacts.IPresenter {
    /**
     * 修改昵称
     */
    @Override
    public void requestData(Context context, Map<String, String> map) {
        // The reply is read as a raw BaseBean, since only its message is used.
        RetrofitClient.request(context, RetrofitClient.createApi().postMemberModifyNickname(map), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                getView().onReslutData(data.getMessage());
            }

            @Override
            public void onFail(OkHttpException error) {
                getView().onReslutFail(error.getEmsg());
            }
        });
    }
}
