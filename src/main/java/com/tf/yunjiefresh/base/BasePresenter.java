package com.tf.yunjiefresh.base;

/**
 * Holds the view the screen attached. The base screens attach it before initView and detach it
 * on destroy; RetrofitClient drops replies for finished activities, so late callbacks do not
 * reach a detached presenter.
 */
public class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
