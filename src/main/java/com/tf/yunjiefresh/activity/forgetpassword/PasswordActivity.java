/*
 * Screen for either registering or resetting a password by phone number and SMS code, chosen by
 * the "TYPE" extra that getInto sets. The get-code button sends the mobile number through
 * PasswordPresenter, and the key it returns is stored and later sent with the form. The submit
 * button checks the fields, then picks the register request or the forgot-password request. The
 * presenter answers through the IView callbacks below, which either log the user in or close the
 * screen.
 */
package com.tf.yunjiefresh.activity.forgetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.MainActivity;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.utils.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends BaseActivity<PasswordConcacts.IView, PasswordPresenter> implements PasswordConcacts.IView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_password_two)
    EditText editPasswordTwo;
    @BindView(R.id.tv_Native_mobile)
    TextView tvNativeMobile;
    /**
     * Countdown on the get-code button, made anew after each successful code request.
     */
    private TimeButton time;
    /**
     * Key returned by the code request; it stays empty until a code has been sent, and it is sent
     * with the form either way.
     */
    private String key = "";//短信key
    /**
     * "pwd" selects the forgot-password flow; any other value, including null when the extra is
     * absent, selects registration.
     */
    private String type;
    private boolean is_click;
    @BindView(R.id.edit_code)
    EditText edit_code;

    @Override
    protected int setLayout() {
        return R.layout.activity_pass_word;
    }

    /**
     * Starts this screen; pass "pwd" for the forgot-password flow, anything else for registration.
     */
    public static void getInto(Activity activity, String TYPE) {

        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("TYPE", TYPE);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this activity once it
        // is destroyed.
        BusUtils.unregister(this);
    }

    @Override
    protected void initView() {
        BusUtils.register(this);
        type = getIntent().getStringExtra("TYPE");
        // Only the forgot-password flow swaps the password hints; registration keeps the layout's
        // own hints.
        if ("pwd".equals(type)) {

            editPassword.setHint("请输入新密码");
            editPasswordTwo.setHint("请再次输入新密码");
        }
        editPasswordTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the second password field drives the submit button's look: any text in it
                // gives bg_leader, and clearing it gives bg_leader_un. Clicks are handled the same
                // either way, because the checks happen in onViewClicked.
                if (s.toString().length() != 0) {
                    tvNativeMobile.setBackgroundResource(R.drawable.bg_leader);
                } else {
                    tvNativeMobile.setBackgroundResource(R.drawable.bg_leader_un);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onReslutData(RegisterBean data) {
        SPUtils.getInstance().put("Fresh_token", data.token);
        SPUtils.getInstance().put("Fresh_Merchant_member_id", data.member_id);
        BusUtils.post("updata_data");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onReslutFail(String msg) {
        // A failed code request gives the get-code button back; a running countdown keeps it
        // unclickable.
        tvGetCode.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onReslutData(String data) {
        ToastUtils.showShort(data);
        finish();
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler declared above to the layout's
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public void onReslutDataCode(RegisterBean data) {
        key = data.key;
        // 60 * 1000 gives a total of 60000 ms with a 1000 ms step, handed to TimeButton together
        // with the get-code view.
        time = new TimeButton(tvGetCode, 60 * 1000, 1000);
        time.start();
        ToastUtils.showShort("短信发送成功");
    }

    @OnClick({R.id.tv_Native_mobile, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Native_mobile:
                String mobile = editMobile.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String passwordAgain = editPasswordTwo.getText().toString().trim();
                String code = edit_code.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast; trimming means a
                // field of only spaces counts as empty. For example, "abc" and "abd" pass the
                // emptiness checks and then stop at the mismatch check.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordAgain)) {
                    ToastUtils.showShort("请再输入密码");
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    ToastUtils.showShort("两次输入密码不一致");
                    return;
                }

                // The two flows send the same inputs under different keys:
                // mobile/password/password_ag/code for "pwd", and phone/pwd/pwd_again/captcha_code
                // otherwise.
                HashMap<String, String> map = new HashMap<>();
                if ("pwd".equals(type)) {
                    map.put("mobile", mobile);
                    map.put("password", password);
                    map.put("password_ag", passwordAgain);
                    map.put("code", code);
                    map.put("key", key);
                    getPresenter().requestForgetData(PasswordActivity.this, map);
                } else {
                    map.put("phone", mobile);
                    map.put("pwd", password);
                    map.put("pwd_again", passwordAgain);
                    map.put("captcha_code", code);
                    map.put("key", key);
                    getPresenter().requestData(PasswordActivity.this, map);
                }
                break;
            case R.id.tv_get_code:
                String mobile_code = editMobile.getText().toString().trim();

                if (TextUtils.isEmpty(mobile_code)) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                // Disabled before the request so repeat taps do not send more codes. onReslutFail
                // enables it again, and on success a TimeButton is started on it.
                tvGetCode.setEnabled(false);
                Map<String, String> codeMap = new HashMap<>();
                codeMap.put("mobile", mobile_code);
                getPresenter().requestDataCode(PasswordActivity.this, codeMap);
                break;
        }
    }


}
