package com.tf.yunjiefresh.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.SimpBaseActivity;

/**
 * 我的积分: only the title bar, since nothing in the app says what the points screen shows.
 */
public class IntegralActivity extends SimpBaseActivity {

    /**
     * The Me screen passes ("me", 0); this screen has no use for them yet.
     */
    public static void getInto(Activity activity, String type, int point) {
        activity.startActivity(new Intent(activity, IntegralActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的积分");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
