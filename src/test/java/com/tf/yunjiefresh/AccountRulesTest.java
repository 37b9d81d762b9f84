/*
 * Checks the refusals behind the account screens and how the network layer reports answers. The
 * login and password screens are driven through typed fields and clicks, and each refusal is
 * matched to its toast. The test also checks that nothing was started or stored afterwards. A
 * listener collects one answer from a direct login request, and `login` waits until either its
 * success or its failure field is set. Only then are the unwrapped bean or the failure message
 * checked against the server's store.
 */
package com.tf.yunjiefresh;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.activity.forgetpassword.PasswordActivity;
import com.tf.yunjiefresh.activity.login.LoginActivity;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.tf.yunjiefresh.AccountJobsTest.startLogin;
import static com.tf.yunjiefresh.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on, and the network layer's answer rules. */
public class AccountRulesTest extends JobTestBase {

    /**
     * Resets the toast shadow first so `waitForToast` can only match the toast from this attempt.
     * It then checks that the refusal neither opened a new screen nor saved a "Fresh_token".
     */
    private void assertLoginToast(LoginActivity login, String mobile, String code, String toast) {
        ShadowToast.reset();
        type(login, R.id.edit_mobile, mobile);
        type(login, R.id.edit_code, code);
        click(login, R.id.tv_Native_mobile);
        waitForToast(toast);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SPUtils.getInstance().contains("Fresh_token"));
    }

    /** A code request the server refuses gives the get-code button back; the mobile is then set right. */
    private static void assertCodeRefusedAndButtonBack(Activity page, String mobile) {
        // A seven-digit number is not a valid mobile, so the code request is refused before any
        // SMS goes out.
        type(page, R.id.edit_mobile, "1380000");
        click(page, R.id.tv_get_code);
        waitForToast("请输入正确的手机号");
        assertTrue(page.findViewById(R.id.tv_get_code).isEnabled());
        type(page, R.id.edit_mobile, mobile);
    }

    /** Empty fields, a wrong password, a missing or wrong SMS code keep the user on the login screen. */
    @Test
    public void loginRefusals() {
        LoginActivity login = startLogin(true);
        assertLoginToast(login, "", DEMO_PASSWORD, "请输入账号");
        assertLoginToast(login, DEMO_MOBILE, "", "请输入密码");
        assertLoginToast(login, DEMO_MOBILE, "000000", "手机号或密码错误");

        // Switches the login screen to SMS-code login, so the second field is now read as the
        // code.
        click(login, R.id.tv_code_login);
        assertLoginToast(login, DEMO_MOBILE, "", "请输入验证码");
        // No code has been requested yet at this point, so even a well-formed code is refused.
        assertLoginToast(login, DEMO_MOBILE, "123456", "请先获取验证码");
        assertCodeRefusedAndButtonBack(login, DEMO_MOBILE);
        click(login, R.id.tv_get_code);
        waitForToast("发送成功");
        // Picks a six-digit code that is sure to differ from the one issued: an issued "000000"
        // gives "000001", and any other code gives "000000".
        String wrong = smsCode(DEMO_MOBILE).equals("000000") ? "000001" : "000000";
        assertLoginToast(login, DEMO_MOBILE, wrong, "验证码错误");
    }

    /** Registration checks the repeated password on the screen and the SMS code on the server. */
    @Test
    public void registerRefusals() {
        SPUtils.getInstance().put("ISFIRST_LOGIN", true);
        PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(page, R.id.edit_mobile, "13712345678");
        type(page, R.id.edit_password, "abc123");
        // The repeat password differs from the first by its last character, so the screen refuses
        // before any request goes out.
        type(page, R.id.edit_password_two, "abc124");
        click(page, R.id.tv_Native_mobile);
        assertEquals("两次输入密码不一致", toast());

        assertCodeRefusedAndButtonBack(page, "13712345678");
        click(page, R.id.tv_get_code);
        waitForToast("短信发送成功");
        String wrong = smsCode("13712345678").equals("000000") ? "000001" : "000000";
        type(page, R.id.edit_code, wrong);
        // The repeat password is now made equal, so the only remaining fault is the code and the
        // refusal must come from the server.
        type(page, R.id.edit_password_two, "abc123");
        click(page, R.id.tv_Native_mobile);
        waitForToast("验证码错误");
        assertNull(shadowOf(page).getNextStartedActivity());
        // The store's member count is still two, so the refused registration added no member.
        assertEquals(2, server.store.members.size());
    }

    /** Collects one answer of the real network layer, checking it arrives on the main thread. */
    private static class Answer implements IResponseListener<BaseBean<RegisterBean>> {
        /**
         * Holds the unwrapped body on success; `fail` holds the error instead. `login` waits until
         * one of the two is set.
         */
        BaseBean<RegisterBean> data;
        OkHttpException fail;

        @Override
        public void onSuccess(BaseBean<RegisterBean> data) {
            // Fails the test if the callback runs off the main looper.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.data = data;
        }

        @Override
        public void onFail(OkHttpException e) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            fail = e;
        }
    }

    private static Answer login(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", DEMO_MOBILE);
        map.put("password", password);
        Answer answer = new Answer();
        // Sends the login through the app's own Retrofit client and listener path rather than
        // through a screen.
        RetrofitClient.request(null, RetrofitClient.createApi().postLogin(map), answer);
        waitFor(() -> answer.data != null || answer.fail != null);
        return answer;
    }

    /** Success is unwrapped, a code other than 1 fails with the server's message, so does a closed port. */
    @Test
    public void networkAnswers() {
        Answer ok = login(DEMO_PASSWORD);
        assertEquals("1", ok.data.getData().member_id);
        // The token handed out must map to member 1 in the server's token table.
        assertEquals(Integer.valueOf(1), server.store.tokens.get(ok.data.getData().token));

        assertEquals("手机号或密码错误", login("000000").fail.getEmsg());

        // With the server unreachable, the failure carries the network error message instead of a
        // server message.
        offline();
        assertEquals("网络连接失败，请检查网络", login(DEMO_PASSWORD).fail.getEmsg());
    }
}
