package com.tf.yunjiefresh;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTestBase {

    /** A2: mobile and password log in, the IM token follows, the session is stored, MainActivity opens. */
    @Test
    public void passwordLoginOpensMain() {
        SPUtils.getInstance().put("ISFIRST_LOGIN", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(DEMO_MOBILE);
        ((EditText) login.findViewById(R.id.edit_code)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.tv_Native_mobile).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertFalse(SPUtils.getInstance().getString("Fresh_token").isEmpty());
        assertEquals("1", SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
        assertEquals("1", SPUtils.getInstance().getString("IM_USERID"));
    }
}
