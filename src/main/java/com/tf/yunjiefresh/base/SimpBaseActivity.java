package com.tf.yunjiefresh.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen without a presenter: sets the layout, binds the views and calls initView, in that order,
 * before onCreate returns.
 */
public abstract class SimpBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        beforeInitView();
        initView();
    }

    /**
     * Hook between binding and initView; BaseActivity creates its presenter here.
     */
    void beforeInitView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int setLayout();

    protected abstract void initView();
}
