/*
 * Presenter paired with OrderFragment; its requestData body is empty, so it sends no request.
 */
package com.tf.yunjiefresh.fragment.order;

import android.content.Context;

import com.tf.yunjiefresh.base.BasePresenter;

public class OrderPresenter extends BasePresenter<OrderConcacts.IView> implements OrderConcacts.IPresenter {
    @Override
    public void requestData(Context context) {
    }
}
