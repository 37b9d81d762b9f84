package com.tf.yunjiefresh.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Device actions.
 */
public class DeviceUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call, so no CALL_PHONE
     * permission is needed.
     */
    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
