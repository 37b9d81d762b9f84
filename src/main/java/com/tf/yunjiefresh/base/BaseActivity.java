package com.tf.yunjiefresh.base;

/**
 * Screen with a presenter. The presenter is created and attached before initView; a null
 * presenter (a screen without requests) is allowed.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends SimpBaseActivity {
    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    void beforeInitView() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
