/*
 * Converts dp to pixels with the application's display density, read once at class load and
 * rounded to nearest.
 */
package com.tf.yunjiefresh.utils;

import com.tf.yunjiefresh.base.BaseApplication;

public class DpUtil {
    private static float scale;

    static {
        scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return (int) (dp * scale + 0.5f);
    }

}
