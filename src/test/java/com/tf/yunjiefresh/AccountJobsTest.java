package com.tf.yunjiefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tf.yunjiefresh.activity.UserAgrmentActivity;
import com.tf.yunjiefresh.activity.forgetpassword.PasswordActivity;
import com.tf.yunjiefresh.activity.login.LoginActivity;
import com.tf.yunjiefresh.activity.setup.SetUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.rong.imlib.RongIMClient;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTestBase {

    static LoginActivity startLogin(boolean consented) {
        SPUtils.getInstance().put("ISFIRST_LOGIN", consented);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The first login asks for consent once; without the checkbox the screen says so. */
    @Test
    public void firstLoginAsksConsentOnce() {
        LoginActivity login = startLogin(false);
        type(login, R.id.edit_mobile, DEMO_MOBILE);
        type(login, R.id.edit_code, DEMO_PASSWORD);
        click(login, R.id.tv_Native_mobile);
        assertEquals("请勾选隐私政策和用户协议", toast());
        assertNull(ShadowDialog.getLatestDialog());

        click(login, R.id.iv_check);
        click(login, R.id.tv_Native_mobile);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("ISFIRST_LOGIN"));

        // Once consented, a later login goes straight out without the popup.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.reset();
        type(again, R.id.edit_mobile, DEMO_MOBILE);
        type(again, R.id.edit_code, DEMO_PASSWORD);
        click(again, R.id.tv_Native_mobile);
        nextStarted(again);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Mobile and password log in, the IM token follows, the session is stored, MainActivity opens. */
    @Test
    public void passwordLoginOpensMain() {
        LoginActivity login = startLogin(true);
        type(login, R.id.edit_mobile, DEMO_MOBILE);
        type(login, R.id.edit_code, DEMO_PASSWORD);
        click(login, R.id.tv_Native_mobile);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getString("Fresh_token").isEmpty());
        assertEquals("1", SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
        assertEquals(server.store.imTokens.get("1"), SPUtils.getInstance().getString("IM_TOKEN"));
        assertEquals("1", SPUtils.getInstance().getString("IM_USERID"));
    }

    /** Get an SMS code (the countdown runs, then the button works again) and log in with it. */
    @Test
    public void smsCodeLogin() {
        LoginActivity login = startLogin(true);
        EditText code = login.findViewById(R.id.edit_code);
        click(login, R.id.tv_code_login);
        click(login, R.id.tv_code_login);
        assertTrue("the password shows in clear", code.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.tv_code_login);
        type(login, R.id.edit_mobile, DEMO_MOBILE);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        click(login, R.id.tv_get_code);
        waitForToast("发送成功");
        assertTrue(getCode.getText().toString().endsWith("秒后重试"));
        assertFalse(getCode.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        ShadowToast.reset();
        click(login, R.id.tv_get_code);
        waitForToast("发送成功");
        assertEquals(2, server.store.sms.size());

        type(login, R.id.edit_code, smsCode(DEMO_MOBILE));
        click(login, R.id.tv_Native_mobile);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("1", SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
    }

    /** The user agreement (type 2) and privacy policy (type 1) show the server's title and text. */
    @Test
    public void agreementAndPolicyShowServerText() {
        LoginActivity login = startLogin(true);
        int[] links = {R.id.tv_protocol, R.id.tv_Privacy_Policy};
        int[] types = {2, 1};
        for (int i = 0; i < 2; i++) {
            click(login, links[i]);
            Intent intent = nextStarted(login);
            assertEquals(types[i], intent.getIntExtra("TYPE", 0));
            UserAgrmentActivity page = Robolectric.buildActivity(UserAgrmentActivity.class, intent).setup().get();
            Store.Agreement expected = null;
            for (Store.Agreement a : server.store.agreements) {
                if (a.type == types[i]) {
                    expected = a;
                }
            }
            String title = expected.title;
            waitFor(() -> title.equals(text(page, R.id.tv_title)));
            String firstLine = expected.content.replaceAll("<h3>(.*?)</h3>.*", "$1");
            assertTrue(text(page, R.id.tv_content).contains(firstLine));
        }
    }

    /** Gets an SMS code on PasswordActivity and fills the form with it and the password. */
    private static void fillPasswordForm(PasswordActivity page, JobTestBase test, String mobile, String password) {
        type(page, R.id.edit_mobile, mobile);
        click(page, R.id.tv_get_code);
        waitForToast("短信发送成功");
        type(page, R.id.edit_code, test.smsCode(mobile));
        type(page, R.id.edit_password, password);
        type(page, R.id.edit_password_two, password);
    }

    /** Register a new mobile with an SMS code; MainActivity opens logged in and connects to IM. */
    @Test
    @Config(shadows = ShadowIm.class, instrumentedPackages = "io.rong.imlib")
    public void registerOpensMainLoggedIn() {
        LoginActivity login = startLogin(true);
        click(login, R.id.tv_registered);
        PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class, nextStarted(login)).setup().get();
        fillPasswordForm(page, this, "13712345678", "abc123");
        click(page, R.id.tv_Native_mobile);
        assertEquals(MainActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        String token = SPUtils.getInstance().getString("Fresh_token");
        JsonObject me = call("api/member/info", token, "").getAsJsonObject("data");
        assertEquals("13712345678", me.get("mobile").getAsString());
        String memberId = me.get("member_id").getAsString();
        assertEquals(memberId, SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
        ShadowIm.token = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowIm.token != null);
        assertEquals(server.store.imTokens.get(memberId), ShadowIm.token);
    }

    /** Reset a forgotten password with an SMS code; the new one logs in, the old one no longer. */
    @Test
    public void resetPassword() {
        LoginActivity login = startLogin(true);
        click(login, R.id.tv_pass_word);
        PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class, nextStarted(login)).setup().get();
        fillPasswordForm(page, this, DEMO_MOBILE, "new654");
        click(page, R.id.tv_Native_mobile);
        waitFor(page::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        assertEquals(1, call("api/login/login", null, "username=" + DEMO_MOBILE + "&password=new654").get("code").getAsInt());
        assertEquals(0, call("api/login/login", null, "username=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD).get("code").getAsInt());
    }

    /** Two back presses within 2 s leave the app (login and main screens); one only hints. */
    @Test
    public void backTwiceLeaves() throws InterruptedException {
        LoginActivity login = startLogin(true);
        back(login);
        assertEquals("再按一次退出应用", toast());
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());

        loginDemo();
        LoginActivity under = startLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(main);
        Thread.sleep(2100); // the screens read the wall clock
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(under.isFinishing());
    }

    /** Settings' log-out clears the session and returns to the login screen. */
    @Test
    public void logOutReturnsToLogin() {
        loginDemo();
        SPUtils.getInstance().put("IM_TOKEN", "t");
        SPUtils.getInstance().put("IM_USERID", "1");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        click(setUp, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setUp.isFinishing());
        for (String key : new String[]{"Fresh_token", "Fresh_Merchant_member_id", "IM_TOKEN", "IM_USERID"}) {
            assertFalse(key, SPUtils.getInstance().contains(key));
        }
    }

    /** Records the token MainActivity connects the IM client with. */
    @Implements(RongIMClient.class)
    public static class ShadowIm {
        static String token;

        @Implementation
        protected static void connect(String token, RongIMClient.ConnectCallback callback) {
            ShadowIm.token = token;
            callback.onSuccess(token);
        }
    }

    /** After login, MainActivity connects the IM client with the stored token. */
    @Test
    @Config(shadows = ShadowIm.class, instrumentedPackages = "io.rong.imlib")
    public void mainConnectsImWithStoredToken() {
        loginDemo();
        String imToken = call("api/im/token", null, "userId=1&name=x&portraitUri=").get("token").getAsString();
        SPUtils.getInstance().put("IM_TOKEN", imToken);
        ShadowIm.token = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(imToken, ShadowIm.token);
    }
}
