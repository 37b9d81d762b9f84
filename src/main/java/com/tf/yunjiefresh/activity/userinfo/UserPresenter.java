/*
 * Sends the user screen's network requests through RetrofitClient and passes each reply or error
 * to the attached view. The file overload uploads an image as multipart data and returns its
 * stored path. The map overload submits that path as the new avatar.
 */
package com.tf.yunjiefresh.activity.userinfo;

import android.content.Context;

import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.BasePresenter;
import com.tf.yunjiefresh.bean.UploadImageBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends BasePresenter<UserConcacts.IView> implements UserConcacts.IPresenter {
    /**
     * 修改用户头像
     */
    @Override
    public void requestData(Context context, Map<String, String> data) {
        // Only the reply's message, not its data, reaches the view.
        RetrofitClient.request(context, RetrofitClient.createApi().postMemberModifyHeadimg(data), new IResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                getView().onReslutData(model.getMessage());
            }

            @Override
            public void onFail(OkHttpException reason) {
                getView().onReslutFail(reason.getEmsg());
            }
        });

    }



    /**
     * Has no body: calling this overload sends nothing and never calls the view.
     */
    @Override
    public void requestData(Context context) {

    }

    /**
     * 图片上传返回图片地址
     * @param context
     * @param file
     */
    @Override
    public void requestData(Context context, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server sees the upload as the form field "file", carrying the local file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitClient.request(context, RetrofitClient.createApi().postUploadHeadimg(body), new IResponseListener<BaseBean<UploadImageBean>>() {
            @Override
            public void onSuccess(BaseBean<UploadImageBean> model) {
                getView().onReslutUploadImg(model.getData());
            }

            @Override
            public void onFail(OkHttpException reason) {

                // String concatenation turns a null message into the text "null" rather than
                // passing null to the view.
                getView().onReslutFail(""+reason.getEmsg());
            }
        });
    }
}
