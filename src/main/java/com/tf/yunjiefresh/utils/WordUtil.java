/*
 * Reads string resources through the application's Resources, captured once when the class loads,
 * and reads the app's version name from the package manager.
 */
package com.tf.yunjiefresh.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.blankj.utilcode.util.LogUtils;
import com.tf.yunjiefresh.base.BaseApplication;

public class WordUtil {
    /**
     * The application instance must exist before this class is first used.
     */
    private static Resources sResources = BaseApplication.getInstance().getResources();

    public static String getString(int resId){
        return sResources.getString(resId);
    }
    public static String getString(int resId, Object... formatArgs){
        return sResources.getString(resId,formatArgs);
    }
    /**
     * 版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty version name, or any lookup failure, gives an empty string;
            // failures are only logged.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtils.i("VersionInfo", "Exception=" + e);
        }
        return versionName;
    }

}
