package com.tf.yunjiefresh.view.recycle;

import android.view.View;

/**
 * Called when the list is scrolled to its end while the load-more footer is idle. The argument is
 * the footer view.
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
