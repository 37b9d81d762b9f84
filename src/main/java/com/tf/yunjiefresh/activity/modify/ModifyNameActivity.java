/*
 * Fills the field with the current name from the intent, checks the trimmed input on save, and
 * sends it as "nickname" through the presenter. The trimmed text is kept in the name field. When
 * the server answers, that same value is posted on the bus and the screen closes. A failure only
 * shows a toast and leaves the screen open, so the user can save again.
 */
package com.tf.yunjiefresh.activity.modify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.event.UpadataNameEvent;

import java.util.HashMap;

/**
 * 修改昵称: saves the typed name, hands it to UserInfoActivity over the "UPDATA_NAME" bus tag and
 * closes.
 */
public class ModifyNameActivity extends BaseActivity<ModifyConcacts.IView, ModifyPresenter> implements ModifyConcacts.IView {

    private EditText edit_name;
    /**
     * Set on each save tap and read in onReslutData, so the bus event carries the value that was
     * sent, not whatever the field holds later.
     */
    private String name;

    public static void getInto(Activity activity, String name) {
        Intent intent = new Intent(activity, ModifyNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_name = findViewById(R.id.edit_name);
        // A null extra leaves the field empty.
        edit_name.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  Tom " is sent as "Tom", and input of only spaces counts as
                // empty and is refused below.
                name = edit_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("nickname", name);
                getPresenter().requestData(ModifyNameActivity.this, map);
            }
        });
    }

    @Override
    public ModifyPresenter createPresenter() {
        return new ModifyPresenter();
    }

    @Override
    public void onReslutData(String message) {
        ToastUtils.showShort(message);
        // Posted before finish; the event carries the name that was sent, for example "Tom".
        BusUtils.post("UPDATA_NAME", new UpadataNameEvent(name));
        finish();
    }

    @Override
    public void onReslutFail(String error) {
        ToastUtils.showShort(error);
    }
}
