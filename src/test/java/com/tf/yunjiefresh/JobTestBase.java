package com.tf.yunjiefresh;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tf.yunjiefresh.net.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job test against a fresh stand-in server on a free port, with the app's base-URL
 * setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTestBase {
    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        // SPUtils keeps its preferences in a static map, which outlives Robolectric's reset.
        SPUtils.getInstance().clear();
        server = StubServer.start(0);
        online();
    }

    @After
    public void stopServer() {
        // Lets the calls the test left running answer while their screens still exist (an answer
        // arriving in the next test's set-up finds no application), then runs what was posted, e.g.
        // ButterKnife's click debounce re-arm (a static flag): dropped at the looper reset, it
        // would swallow every later click in the run.
        Dispatcher calls = ((OkHttpClient) retrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            settle(100);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static Retrofit retrofit() {
        InvocationHandler handler = Proxy.getInvocationHandler(RetrofitClient.createApi());
        try {
            for (Field field : handler.getClass().getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    return (Retrofit) field.get(handler);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no Retrofit behind the Api");
    }

    /** A deep copy of a stand-in server's row, to be changed and added as a new one. */
    @SuppressWarnings("unchecked")
    protected static <T> T copy(T row) {
        Gson gson = new Gson();
        return (T) gson.fromJson(gson.toJson(row), row.getClass());
    }

    /** The text of the latest toast; utilcode's ToastUtils shows it in a view of its own. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : findText(toast.getView());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user's tap: what is posted runs first (ButterKnife drops a second tap within one frame). */
    protected static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((View) a.findViewById(id)).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Lets pending network answers arrive and run for a short while. */
    protected static void settle() {
        settle(600);
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls the stand-in server directly (form POST) and returns its JSON reply. */
    protected JsonObject call(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app's base URL at a closed port, as when the network is down. */
    protected static void offline() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("yunjiefresh.baseUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app's base URL back at the stand-in server. */
    protected void online() {
        System.setProperty("yunjiefresh.baseUrl", "http://127.0.0.1:" + server.port() + "/");
    }

    /** The session a password login stores, for jobs that start logged in. */
    protected String loginDemo() {
        JsonObject data = call("api/login/login", null, "username=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD)
                .getAsJsonObject("data");
        String token = data.get("token").getAsString();
        SPUtils.getInstance().put("Fresh_token", token);
        SPUtils.getInstance().put("Fresh_Merchant_member_id", data.get("member_id").getAsString());
        return token;
    }

    /** The last SMS code the server's gateway stand-in sent to this mobile. */
    protected String smsCode(String mobile) {
        return call("dev/sms?mobile=" + mobile, null, "").getAsJsonObject("data").get("code").getAsString();
    }
}
