package com.tf.yunjiefresh.activity.push;

import cn.jpush.android.api.JPushInterface;

import com.tf.yunjiefresh.base.BaseApplication;

/**
 * Thin wrapper around the push service.
 */
public class ImPushUtil {

    private static ImPushUtil sInstance;

    private ImPushUtil() {
    }

    public static ImPushUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImPushUtil();
        }
        return sInstance;
    }

    /**
     * Turns push delivery back on (it may have been stopped earlier).
     */
    public void resumePush() {
        JPushInterface.resumePush(BaseApplication.getInstance());
    }
}
