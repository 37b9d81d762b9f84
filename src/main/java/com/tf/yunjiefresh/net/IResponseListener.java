package com.tf.yunjiefresh.net;

/**
 * Reply of one request, delivered on the main thread.
 */
public interface IResponseListener<T> {
    void onSuccess(T data);

    void onFail(OkHttpException e);
}
