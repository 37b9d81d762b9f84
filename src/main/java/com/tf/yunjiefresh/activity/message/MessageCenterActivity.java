/*
 * Shows the 消息中心 page with its title and a back arrow that closes it; it loads nothing. getInto
 * starts it from any activity.
 */
package com.tf.yunjiefresh.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.SimpBaseActivity;

/**
 * 消息中心: only the title bar, since nothing in the app says what a message holds.
 */
public class MessageCenterActivity extends SimpBaseActivity {

    /**
     * A plain intent with no extras and no result expected.
     */
    public static void getInto(Activity activity) {
        activity.startActivity(new Intent(activity, MessageCenterActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息中心");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
