/*
 * Sends the search term to the history-search endpoint through RetrofitClient. It forwards the
 * parsed SearchListBean, or the failure's message, to the attached view.
 */
package com.tf.yunjiefresh.activity.search;

import android.content.Context;

import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.SearchListBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.util.HashMap;

public class SearchPresenter extends BasePresenter<SearchConcacts.IView> implements SearchConcacts.IPresenter {

    /**
     * Left empty; only the overload taking a search term issues a request.
     */
    @Override
    public void requestData(Context context) {

    }

    @Override
    public void requestData(Context context, String search) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The term goes in under the key search, as the only form entry.
        hashMap.put("search", search);
        RetrofitClient.request(context, RetrofitClient.createApi().postHistorySearchList(hashMap), new IResponseListener<SearchListBean>() {
            @Override
            public void onSuccess(SearchListBean mInfo) {
                getView().onReslutData(mInfo);
            }

            @Override
            public void onFail(OkHttpException failuer) {
                getView().onReslutFail(failuer.getEmsg());
            }
        });
    }


}
