/*
 * Presenter for the contact screen; both requestData overloads have empty bodies, so they send no
 * request and trigger no view callback.
 */
package com.tf.yunjiefresh.activity.service;

import android.content.Context;

import com.tf.yunjiefresh.base.BasePresenter;

import java.util.Map;

public class ServicePresenter extends BasePresenter<ServiceConcacts.IView> implements ServiceConcacts.IPresenter {
    @Override
    public void requestData(Context context) {

    }

    @Override
    public void requestData(Context context, Map<String, String> map) {

    }
}
