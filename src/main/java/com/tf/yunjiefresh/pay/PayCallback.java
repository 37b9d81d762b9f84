package com.tf.yunjiefresh.pay;

/**
 * Outcome of a payment started by PayPresenter; always called on the main thread.
 */
public interface PayCallback {
    void onSuccess();

    void onFailed();
}
