// Stand-in for the JPush SDK (cn.jpush.android.api): no push service can be had, so resuming the
// push service does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void resumePush(Context context) {
    }
}
