/*
 * Login screen with two modes, password login and SMS-code login, switched by loginType. Every
 * button goes through onViewClicked. Before first use, login needs the agreement box ticked and a
 * popup confirmed; that confirmation sets ISFIRST_LOGIN and sends the same request the direct path
 * would. The presenter reports back through the IView callbacks. A successful login first fetches
 * an IM token, and only if that succeeds are the tokens stored, "updata_data" posted on BusUtils
 * and MainActivity opened. The BusUtils registration made in initView is undone in onDestroy.
 */
package com.tf.yunjiefresh.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tf.yunjiefresh.MainActivity;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.activity.UserAgrmentActivity;
import com.tf.yunjiefresh.activity.forgetpassword.PasswordActivity;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.base.BaseApplication;
import com.tf.yunjiefresh.bean.ImTokenBean;
import com.tf.yunjiefresh.bean.RegisterBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.TimeButton;
import com.tf.yunjiefresh.view.CenterUserPop;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginConcacts.IView, LoginPresenter> implements LoginConcacts.IView {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_pass_word)
    TextView tvPassWord;
    @BindView(R.id.tv_Native_mobile)
    TextView tvNativeMobile;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_Privacy_Policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_mobile)
    EditText edit_mobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.iv_check)
    ImageView iv_check;//是否勾选用户协议
    /**
     * Read from edit_mobile on each login or get-code click and reused later by the agreement
     * popup's callback.
     */
    private String mobile;
    /**
     * Holds the password or the SMS code, depending on loginType; it is captured on the login
     * click and reused by the popup callback.
     */
    private String code;
    /**
     * Loaded from "ISFIRST_LOGIN", default false; while false, a login click shows the agreement
     * popup instead of sending the request.
     */
    private boolean isFristLogin;
    /**
     * Recreated on every successful code send, counting 60000 ms down in 1000 ms ticks.
     */
    private TimeButton timeButton;
    /**
     * Mirrors the stored "CHECK_USERAGRMENT" flag and drives which checkbox image is shown.
     */
    private boolean ischeck;
    /**
     * The key returned by a successful code send, sent along with code login; it stays an empty
     * string until a code has been sent.
     */
    private String key = "";
    private long exitTime;//上次按返回键的时间，用于双击退出

    /**
     * Starts this screen from any activity with a plain intent.
     */
    public static void getInto(Activity ac) {
        ac.startActivity(new Intent(ac, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops this activity.
        BusUtils.unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        BusUtils.register(this);
        // Restores whether the user has already confirmed the agreement popup.
        isFristLogin = SPUtils.getInstance().getBoolean("ISFIRST_LOGIN", false);
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the code field decides the login button's look: typing "1" gives bg_leader,
                // and clearing it back to "" gives bg_leader_un, whatever the mobile field holds.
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
        // The flag reads false if it was never stored, so the box starts unticked.
        ischeck = SPUtils.getInstance().getBoolean("CHECK_USERAGRMENT");
        if (ischeck) {
            iv_check.setImageResource(R.mipmap.icon_login_check);
        } else {
            iv_check.setImageResource(R.mipmap.icon_login_un_check);
        }
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onReslutFail(String message) {
        // A failed code request gives the get-code button back; a running countdown keeps it
        // unclickable.
        tvGetCode.setEnabled(true);
        ToastUtils.showShort(message);
    }

    /**
     * A successful login from the presenter; nothing is saved until the IM token call succeeds.
     */
    @Override
    public void onReslutData(RegisterBean data) {
        getImToken(data);

    }

    /**
     * Builds the IM token request from the login result, for example member id 15 gives name
     * "云街15" with an empty portrait URI.
     */
    private void getImToken(RegisterBean registerBean) {
        HashMap map = new HashMap<>();
        map.put("userId", registerBean.member_id);
        map.put("name", "云街" + registerBean.member_id);
        map.put("portraitUri", "");
        RetrofitClient.request(this, RetrofitClient.createApi().postIMToken(map), new IResponseListener<ImTokenBean>() {
            @Override
            public void onSuccess(ImTokenBean imTokenBean) {
                // Only code 200 completes the login; any other code only logs, and the user stays
                // on this screen with nothing stored.
                if (imTokenBean.code == 200) {
                    // The tokens are written before the bus post and the MainActivity start, so
                    // listeners and the main screen read the new values.
                    SPUtils.getInstance().put("Fresh_token", registerBean.token);
                    SPUtils.getInstance().put("Fresh_Merchant_member_id", registerBean.member_id);
                    SPUtils.getInstance().put("IM_TOKEN", imTokenBean.token);
                    SPUtils.getInstance().put("IM_USERID", imTokenBean.userId);
                    BusUtils.post("updata_data");
                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));

                    // Removes the login screen so back from MainActivity does not return here.
                    finish();
                } else {
                    LogUtils.e("TOken连接失败");
                }
            }

            @Override
            public void onFail(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Stores the key needed later by code login and starts the 60-second countdown on the get-code
     * button.
     */
    @Override
    public void onReslutDataCode(RegisterBean data) {
        ToastUtils.showShort("发送成功");
        key = data.key;
        timeButton = new TimeButton(tvGetCode, 1000 * 60, 1000);
        timeButton.start();
    }

    /**
     * Shows a message string returned by the presenter.
     */
    @Override
    public void onReslutData(String data) {
        ToastUtils.showShort(data);
    }


    //页面按钮点击监听.
    @OnClick({R.id.tv_pass_word, R.id.tv_Native_mobile, R.id.tv_get_code, R.id.tv_protocol, R.id.tv_code_login, R.id.tv_registered, R.id.iv_check, R.id.tv_Privacy_Policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Each tap flips the flag and stores it at once, so the login branch below, which
                // reads the stored value, sees the change and the choice survives restarts.
                if (ischeck) {
                    ischeck = false;
                    iv_check.setImageResource(R.mipmap.icon_login_un_check);
                    SPUtils.getInstance().put("CHECK_USERAGRMENT", ischeck);
                } else {
                    ischeck = true;
                    iv_check.setImageResource(R.mipmap.icon_login_check);
                    SPUtils.getInstance().put("CHECK_USERAGRMENT", ischeck);
                }
                break;
            case R.id.tv_Native_mobile:
                //登录
                mobile = edit_mobile.getText().toString().trim();
                code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                // Once the agreement has been confirmed, the request goes straight out; otherwise
                // the agreement flag is checked first.
                if (isFristLogin) {
                    // Mode 0 sends username and password; mode 1 sends mobile, code, sign "login"
                    // and the key from the last code send.
                    if (loginType == 0) {
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort("请输入密码");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("username", mobile);
                        map.put("password", code);
                        getPresenter().requestData(this, map);
                    } else {
                        //验证码登录
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort("请输入验证码");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("sign", "login");
                        map.put("code", code);
                        map.put("key", key);
                        getPresenter().requestCodeLoginData(this, map);
                    }
                } else {
                    //走隐私政策和用户协议
                    if (SPUtils.getInstance().getBoolean("CHECK_USERAGRMENT")) {
                        userP();
                    } else {
                        ToastUtils.showShort("请勾选隐私政策和用户协议");
                    }
                }
                break;
            case R.id.tv_get_code:
                //获取验证码
                mobile = edit_mobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                // The button is disabled before the request, so repeated taps cannot send more
                // codes; onReslutFail enables it again.
                tvGetCode.setEnabled(false);
                Map<String, String> codeMap = new HashMap<String, String>();
                codeMap.put("mobile", mobile);
                //发送成功后key
                getPresenter().requestDataCode(this, codeMap);
                break;
            case R.id.tv_pass_word:
                //忘记密码
                PasswordActivity.getInto(this, "pwd");

                break;
            case R.id.tv_registered:
                //注册
                PasswordActivity.getInto(this, "register");
                break;
            case R.id.tv_code_login:
                //验证码登录

                if (loginType == 0) {
                    loginType = 1;
                    tvCodeLogin.setText("密码登录");
                    editCode.setHint("输入验证码");
                    tvGetCode.setVisibility(View.VISIBLE);
                    editCode.setText("");
                    editCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    loginType = 0;
                    tvCodeLogin.setText("验证码登录");
                    editCode.setHint("输入密码");
                    editCode.setText("");
                    tvGetCode.setVisibility(View.GONE);
                    editCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_protocol:
                // Opens the agreement screen with type 2 for the user protocol and 1 for the
                // privacy policy.
                UserAgrmentActivity.getInto(this, 2, "");
                break;
            case R.id.tv_Privacy_Policy:
                UserAgrmentActivity.getInto(this, 1, "");
                break;
        }
    }


    /**
     * Shows the agreement popup; when it calls returnData, the first-login flag is set and stored,
     * so later logins skip the popup, and the request is then built from the mobile and code
     * captured at click time.
     */
    private void userP() {
        new XPopup.Builder(LoginActivity.this).asCustom(new CenterUserPop(LoginActivity.this) {
            @Override
            public void returnData(String s) {
                /*****已经同意用户协议和隐私政策*******
                 */
                isFristLogin = true;
                SPUtils.getInstance().put("ISFIRST_LOGIN", true);
                if (loginType == 0) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入密码");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", mobile);
                    map.put("password", code);
                    getPresenter().requestData(LoginActivity.this, map);
                } else {
                    //验证码登录
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile);
                    map.put("sign", "login");
                    map.put("code", code);
                    map.put("key", key);
                    getPresenter().requestCodeLoginData(LoginActivity.this, map);
                }
            }
        }).show();

    }

    /**
     * Read by both the direct login path and the popup callback, so switching modes while the
     * popup is open changes which request is sent.
     */
    private int loginType = 0;//默认是密码登录 1：code登录

    /**
     * Exit needs two back presses within 2000 ms. For example, a press at 10000 then one at 11500
     * (a gap of 1500) exits, while one at 12500 (a gap of 2500) shows the toast again and restarts
     * the timer.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitTime == 0 || (System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出应用");
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                BaseApplication.getInstance().exit();
            }
            // Back never reaches super.onKeyDown, so the default back handling there is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
