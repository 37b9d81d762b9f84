/*
 * Contract between the login screen and its presenter: the presenter requests go one way and the
 * result and failure callbacks come back.
 */
package com.tf.yunjiefresh.activity.login;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseView;
import com.tf.yunjiefresh.bean.RegisterBean;

import java.util.Map;

public class LoginConcacts  {
     interface IView extends BaseView{
        void onReslutData(RegisterBean data);
        void onReslutDataCode(RegisterBean data);
        void  onReslutData(String data);
        void  onReslutFail(String message);
    }
     /**
      * Each request takes the form values as a string map built by the view.
      */
     interface  IPresenter{
        void requestData(Context context, Map<String, String>map);
        void requestDataCode(Context context, Map<String, String>map);
        void requestCodeLoginData(Context context, Map<String, String> map);
    }
}
