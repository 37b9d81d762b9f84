// Stand-in for RongCloud IMLib (io.rong.imlib): the IM connection. No IM service can be had, so
// connect() succeeds at once for any non-empty token (the token stands for the user id it
// reports) and fails with ConnectionErrorCode.TOKEN_INCORRECT for an empty one.
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

public class RongIMClient {

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public static void init(Context context) {
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            return;
        }
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(token);
    }
}
