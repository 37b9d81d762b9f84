package com.tf.yunjiefresh.activity.mypromote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.bean.UserInforBean;

/**
 * 我的推广: only the title bar, since nothing in the app says what the promotion screen shows.
 */
public class MyPromoteActivity extends SimpBaseActivity {

    /**
     * The callers pass the member; this screen has no use for it yet.
     */
    public static void getInto(Activity activity, UserInforBean userbean) {
        activity.startActivity(new Intent(activity, MyPromoteActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_promote;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的推广");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
