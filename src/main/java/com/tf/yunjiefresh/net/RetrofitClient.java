package com.tf.yunjiefresh.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.utils.Config;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the Api calls. Every call carries the stored login token as header "token"; replies come
 * back on the main thread. A BaseBean reply whose code is not 1 goes to onFail with the server's
 * message; other reply types (IM token, map web service, home/search/coupon lists) reach
 * onSuccess as they are, for their callers to check.
 */
public class RetrofitClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String sBaseUrl;
    private static Api sApi;

    /**
     * The service for the current Config.getBaseUrl(); it is built again when the URL changes.
     */
    public static synchronized Api createApi() {
        String baseUrl = Config.getBaseUrl();
        if (sApi == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .header("token", SPUtils.getInstance().getString("Fresh_token"))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            MAIN.post(command);
                        }
                    })
                    .build()
                    .create(Api.class);
            sBaseUrl = baseUrl;
        }
        return sApi;
    }

    /**
     * Sends the call. Any context is accepted, null included; a reply for an activity that has
     * finished meanwhile is dropped.
     */
    public static <T> void request(final Context context, Call<T> call, final IResponseListener<T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (isGone(context)) {
                    return;
                }
                T body = response.body();
                if (!response.isSuccessful()) {
                    listener.onFail(new OkHttpException("服务器错误（" + response.code() + "）"));
                } else if (body == null) {
                    listener.onFail(new OkHttpException("数据解析失败"));
                } else if (body instanceof BaseBean && ((BaseBean) body).code != 1) {
                    listener.onFail(new OkHttpException(((BaseBean) body).message));
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (isGone(context)) {
                    return;
                }
                listener.onFail(new OkHttpException(describe(t)));
            }
        });
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static String describe(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (t instanceof JsonParseException || t instanceof MalformedJsonException || t instanceof EOFException) {
            return "数据解析失败";
        }
        if (t instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}
