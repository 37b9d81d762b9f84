/*
 * Contract between the password screen and its presenter: IPresenter lists the three requests and
 * IView the callbacks that answer them. The RegisterBean overload serves registration, and the
 * String overload carries the forgot-password message.
 */
package com.tf.yunjiefresh.activity.forgetpassword;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.RegisterBean;

import java.util.Map;

public class PasswordConcacts {
    interface IPresenter {
        void requestData(Context mContext, Map<String, String> map);

        void requestForgetData(Context mContext, Map<String, String> map);

        void requestDataCode(Context mContext, Map<String, String> map);
    }

    interface IView extends BaseView {
        void onReslutData(RegisterBean data);

        void onReslutFail(String emsg);

        void onReslutData(String data);

        void onReslutDataCode(RegisterBean data);
    }
}
