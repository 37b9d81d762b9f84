package com.tf.yunjiefresh.base;

/**
 * Envelope of the app server's replies: {code, message, data}. code 1 is success;
 * RetrofitClient sends any other code to onFail with the message.
 */
public class BaseBean<T> {
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
