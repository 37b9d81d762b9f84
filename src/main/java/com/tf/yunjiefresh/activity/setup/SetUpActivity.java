package com.tf.yunjiefresh.activity.setup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.login.LoginActivity;
import com.tf.yunjiefresh.base.SimpBaseActivity;

/**
 * 设置: the title bar and the log-out.
 */
public class SetUpActivity extends SimpBaseActivity {

    public static void getInto(Activity activity) {
        activity.startActivity(new Intent(activity, SetUpActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Drops the session keys the login stored, opens the login screen and closes every screen
     * beneath this one (MainActivity, and the login screen it may sit on).
     */
    private void logout() {
        SPUtils.getInstance().remove("Fresh_token");
        SPUtils.getInstance().remove("Fresh_Merchant_member_id");
        SPUtils.getInstance().remove("IM_TOKEN");
        SPUtils.getInstance().remove("IM_USERID");
        LoginActivity.getInto(this);
        finishAffinity();
    }
}
