package com.tf.yunjiefresh.view.recycle;

/**
 * Called when the list is pulled down at its top, or refreshing is switched on in code.
 */
public interface OnRefreshListener {
    void onRefresh();
}
