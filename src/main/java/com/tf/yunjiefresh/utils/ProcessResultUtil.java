/*
 * Routes permission requests and activity-for-result launches from an activity through one
 * fragment that is attached to that activity when this object is built. Each public method
 * forwards to that fragment, and release hands cleanup to it, following the usage steps in the
 * class comment.
 */
package com.tf.yunjiefresh.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tf.yunjiefresh.interfaces.ActivityResultCallback;

/**
 * 一行代码实现类似forResult的功能的回调模式
 * 用法
 * 1. 在开始需要使用的地方定义： ProcessResultUtil mProcessResultUtil = new ProcessResultUtil(this);
 * 2. 在想要获取返回值的地方使用： mProcessResultUtil.startActivityForResult(跳转的intent,回调的接口);
 * 3. 再结束的时候释放资源：        mProcessResultUtil.release();
 */
public class ProcessResultUtil {
    protected ProcessFragment mFragment;

    /**
     * Adds the fragment with no container view, under the tag "ProcessFragment", so it has no
     * visible layout of its own.
     */
    public ProcessResultUtil(FragmentActivity context) {
        mFragment = new ProcessFragment();
        context.getSupportFragmentManager().beginTransaction().add(mFragment, "ProcessFragment").commit();
    }

    public void requestPermissions(String[] permissions, Runnable runnable) {
        mFragment.requestPermissions(permissions, runnable);
    }

    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        mFragment.startActivityForResult(intent, callback);
    }

    public void release() {
        if (mFragment != null) {
            mFragment.release();
        }
    }
}
