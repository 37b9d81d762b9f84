/*
 * Sets up each page through the fragment's view lifecycle. onCreateView inflates the subclass
 * layout, and onViewCreated binds the views, creates the presenter once per fragment instance and
 * hands off to initView. The view bindings live and die with each view. The presenter outlives
 * view recreation and is detached only in onDestroy.
 */
package com.tf.yunjiefresh.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter: inflates getLayoutId, binds the views, creates and attaches the
 * presenter, then calls initView, all before onStart. initView runs again when the view is
 * created again.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    private P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The null check keeps one presenter across view recreation. createPresenter must not
        // return null here, since attachView is called without a check.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView((V) this);
        }
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings of the destroyed view; the next onViewCreated binds the new one.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
