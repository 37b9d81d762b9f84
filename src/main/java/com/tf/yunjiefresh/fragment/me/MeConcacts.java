/*
 * Contract between the Me screen view and its presenter. The view receives user info, a refresh
 * signal or an error message; the presenter requests them with a Context.
 */
package com.tf.yunjiefresh.fragment.me;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.UserInforBean;

public class MeConcacts {

    interface IView extends BaseView {

        void onReslutData(UserInforBean userbean);

        void onReslutDataRed(String data);

        void onReslutFail(String msg);

    }

    interface IPresenter {
        void requestData(Context context);

        void requestDataRed(Context context);

    }
}
