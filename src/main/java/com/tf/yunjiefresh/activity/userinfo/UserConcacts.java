/*
 * Declares the user info screen's contract: IPresenter's three requestData overloads take a field
 * map, nothing, or a file, and IView receives an uploaded image, a failure message, or a result
 * message.
 */
package com.tf.yunjiefresh.activity.userinfo;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.UploadImageBean;

import java.io.File;
import java.util.Map;

public class UserConcacts {
    interface IView extends BaseView {

        void onReslutUploadImg(UploadImageBean bean);

        void onReslutFail(String msg);

        void onReslutData(String messagr);
    }

    interface IPresenter {
        void requestData(Context context, Map<String, String> data);

        void requestData(Context context);

        void requestData(Context context, File file);
    }
}
