package com.tf.yunjiefresh.base;

/**
 * Pager page that loads when it becomes visible: lazyLoad(true) the first time, and again with
 * false each later time it shows while loaded(false) was the last call. Works with both pager
 * adapter behaviours (only the current page resumed, or user-visible hints).
 */
public abstract class LazyBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {
    private boolean isFirst = true;
    private boolean isLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            tryLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLoad();
        }
    }

    private void tryLoad() {
        if (!isLoaded) {
            isLoaded = true;
            boolean first = isFirst;
            isFirst = false;
            lazyLoad(first);
        }
    }

    /**
     * Records whether the page counts as loaded; false makes the next showing call lazyLoad again.
     */
    protected void loaded(boolean loaded) {
        isLoaded = loaded;
    }

    protected abstract void lazyLoad(boolean lazyFirst);
}
