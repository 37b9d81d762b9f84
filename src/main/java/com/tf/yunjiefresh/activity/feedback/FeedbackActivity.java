/*
 * Shows the 意见反馈 page with its title set and a back arrow that closes it; nothing is loaded or
 * sent. getInto is the way to open it.
 */
package com.tf.yunjiefresh.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.SimpBaseActivity;

/**
 * 意见反馈: only the title bar, since nothing in the app says what feedback holds.
 */
public class FeedbackActivity extends SimpBaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras and expects no result.
     */
    public static void getInto(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
