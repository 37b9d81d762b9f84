/*
 * Runs the app's main screen: a bottom navigation bar switches among four fragments kept in a
 * list, and each switch hides every fragment the manager holds, then adds or shows the chosen one
 * by its index tag. On each resume it reads a "TYPE" extra to jump to the second tab. On the first
 * resume after initView it requests permissions and then starts location. It also connects to the
 * Rong IM server, first fetching and storing a token through the network client when none is
 * stored. initView registers the activity on the event bus and as the Rong call listener,
 * onDestroy undoes both, and connect and disconnect call events are reposted to the bus.
 */
package com.tf.yunjiefresh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.tf.yunjiefresh.activity.push.ImPushUtil;
import com.tf.yunjiefresh.base.BaseApplication;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.bean.ImTokenBean;
import com.tf.yunjiefresh.fragment.cart.CartFragment;
import com.tf.yunjiefresh.fragment.home.HomeFragment;
import com.tf.yunjiefresh.fragment.me.MeFragment;
import com.tf.yunjiefresh.fragment.order.OrderFragment;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.LocationUtil;
import com.tf.yunjiefresh.utils.ProcessResultUtil;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The activity itself is the navigation listener, the AutoSize adapter and both Rong call
 * listeners, so each of those callbacks lands on this instance.
 */
public class MainActivity extends SimpBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, CustomAdapt, IRongReceivedCallListener, IRongCallListener {
    /**
     * Index into fragments of the tab on screen; onNavigationItemSelected compares against it so
     * that tapping the current tab starts no transaction.
     */
    private int lastSelectedPosition = 0;

    /**
     * Order is fixed by initFragments: 0 home, 1 cart, 2 order, 3 me, matching the four navigation
     * ids; the index doubles as the fragment's tag string.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    BottomNavigationView navigation;

    /**
     * Time in ms of the last back press that showed the toast; 0 means none has happened yet.
     */
    private long exitTime = 0;

    private ProcessResultUtil mProcessResultUtil;

    /**
     * Set true by initView and cleared by onResume, so getLocation runs at most once per initView.
     */
    private boolean mFristLoad;

    /**
     * Filled by setAddNumber with the badge image inside the fourth navigation item; it stays null
     * until initView has run.
     */
    public ImageView msgBadgeView;

    /**
     * Set true only in connect's onSuccess callback; a failed connect leaves it false, so the next
     * resume tries again.
     */
    private boolean isSuccess;

    /**
     * Passing "goCart" as type makes onResume open the second tab; any other value has no effect
     * there.
     */
    public static void getInto(Activity mActivity,String type) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("TYPE",type);
        mActivity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        // Static, so it reads true only between this activity's onResume and onPause.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        String type = getIntent().getStringExtra("TYPE");
        // setSelectedItemId calls back into onNavigationItemSelected, but lastSelectedPosition is
        // already 1, so no second transaction runs; the extra is then removed so a later resume
        // does not jump again.
        if ("goCart".equals(type)){
            mFristLoad = false;
            lastSelectedPosition = 1;
            setDefaultFragment(1);
            navigation.setSelectedItemId(R.id.navigation_homesecond);
            LogUtils.e("跳转到购物车");
            getIntent().removeExtra("TYPE");
        }
        // When the first resume carries goCart, the branch above has already cleared mFristLoad,
        // so getLocation does not run on that resume.
        if (mFristLoad) {
            mFristLoad = false;
            getLocation();
        }
        // This runs on every resume. Once connect has succeeded it only logs; with no stored
        // token (a new registration) the token is fetched first.
        String imToken = SPUtils.getInstance().getString("IM_TOKEN");
        if ("".equals(imToken)) {
            getImToken();
        } else {
            connect(imToken);
        }
    }

    /**
     * 连接融云 IM 服务器，已连接成功时不再重复连接。
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        // Skips a second RongIMClient.connect once onSuccess has reported a connection, since
        // onResume calls this on every resume.
        if (!isSuccess) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(String userid) {
                    LogUtils.e("连接成功");
                    isSuccess = true;
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    LogUtils.e("无法连接" + errorCode);
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

                }
            });
        }else {
            LogUtils.e("连接成功"+ isSuccess);
        }
    }

    private void getImToken() {
        HashMap<String, String> map = new HashMap<>();
        // The IM user id is the stored merchant member id, and the display name is that same id
        // behind a fixed prefix.
        map.put("userId", SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
        map.put("name", "云街" + SPUtils.getInstance().getString("Fresh_Merchant_member_id"));
        map.put("portraitUri", "");
        RetrofitClient.request(this, RetrofitClient.createApi().postIMToken(map), new IResponseListener<ImTokenBean>() {
            @Override
            public void onSuccess(ImTokenBean bean) {
                // Only code 200 stores the token and user id, so later resumes call connect
                // directly; isSuccess is reset so connect is not skipped for the new token.
                if (bean.code == 200) {
                    SPUtils.getInstance().put("IM_TOKEN", bean.token);
                    SPUtils.getInstance().put("IM_USERID", bean.userId);
                    isSuccess = false;
                    connect(bean.token);
                } else {
                    LogUtils.e("TOken连接失败");
                }

            }

            @Override
            public void onFail(OkHttpException e) {

            }
        });
    }

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Written by onResume and onPause; read as a static flag, so it does not track any other
     * instance.
     */
    public static boolean isForeground = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the held intent so the next onResume reads the newest TYPE extra instead of the
        // one the activity was created with.
        setIntent(intent);
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO};
        // Compared with the list above, this one adds background location and leaves out the two
        // external storage permissions.
        String[] permissionsAndroid10 = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //安卓10及以上
            // The Runnable starts location and turns on location event posting; when it runs is
            // decided inside ProcessResultUtil.
            mProcessResultUtil.requestPermissions(permissionsAndroid10, new Runnable() {
                @Override
                public void run() {
                    LocationUtil.getInstance().startLocation();
                    LocationUtil.getInstance().setNeedPostLocationEvent(true);// 标记需要发送定位事件
                }
            });
        } else {
            mProcessResultUtil.requestPermissions(permissions, new Runnable() {
                @Override
                public void run() {
                    LocationUtil.getInstance().startLocation();
                    LocationUtil.getInstance().setNeedPostLocationEvent(true);// 标记需要发送定位事件
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // This undoes what initView and the location callback set up: location stops, event
        // posting turns off, the bus registration is removed and the call listeners are let go.
        super.onDestroy();
        LocationUtil.getInstance().stopLocation();
        LocationUtil.getInstance().setNeedPostLocationEvent(false);// 停止发送定位事件
        BusUtils.unregister(this);
        RongCallClient.setReceivedCallListener(null);
        if (RongCallClient.getInstance() != null) {
            RongCallClient.getInstance().setVoIPCallListener(null);
        }
    }

    @Override
    protected void initView() {
        // Bus registration is paired with BusUtils.unregister in onDestroy.
        BusUtils.register(this);
        navigation = findViewById(R.id.bottom_navigation);
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED); // 始终显示标签
        initFragments();
        mProcessResultUtil = new ProcessResultUtil(this);
        mFristLoad = true;
        // With a null tint list, the navigation icons draw in their own drawable colours instead
        // of a single tint.
        navigation.setItemIconTintList(null);
        // 语音通话监听
        RongCallClient.setReceivedCallListener(this);
        // getInstance can return null, so the VoIP listener is set only when a client exists;
        // onDestroy makes the same check.
        if (RongCallClient.getInstance() != null) {
            RongCallClient.getInstance().setVoIPCallListener(this);
        }
        ImPushUtil.getInstance().resumePush();
    }

    private void initFragments() {
        navigation.setOnNavigationItemSelectedListener(this);
        setAddNumber();
        // Clearing first keeps the list at exactly four entries if this runs again.
        fragments.clear();
        fragments.add(HomeFragment.getInstance(true));
        fragments.add(CartFragment.getInstance(true));
        fragments.add(OrderFragment.getInstance(true));
        fragments.add(MeFragment.getInstance(true));
        lastSelectedPosition = 0;
        // Position 0 is shown directly, and lastSelectedPosition is set to match, so the home item
        // starts without a second transaction.
        setDefaultFragment(0);
    }

    // 在第四个导航项上添加消息角标
    @SuppressLint("InflateParams")
    private void setAddNumber() {
        // Relies on the navigation view's first child being its menu view and on that view holding
        // item views in menu order, so child 3 is the fourth item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(3);
        // menuView is passed as parent only for layout params (attachToRoot is false); the badge
        // is then added to the item view itself.
        View badgeLayout = LayoutInflater.from(this).inflate(R.layout.view_message_badge, menuView, false);
        itemView.addView(badgeLayout);
        msgBadgeView = badgeLayout.findViewById(R.id.item_badge);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each id maps to a fragment index, for example navigation_homethird to 2; a switch
        // happens only when that index differs from lastSelectedPosition.
        switch (menuItem.getItemId()) {
            case R.id.navigation_homefirst:
                if (lastSelectedPosition != 0) {
                    setDefaultFragment(0);
                    lastSelectedPosition = 0;
                }
                return true;
            case R.id.navigation_homesecond:
                if (1 != lastSelectedPosition) {
                    setDefaultFragment(1);
                    lastSelectedPosition = 1;
                }
                return true;
            case R.id.navigation_homethird:
                if (2 != lastSelectedPosition) {
                    setDefaultFragment(2);
                    lastSelectedPosition = 2;
                }
                return true;
            case R.id.navigation_homefourth:
                if (3 != lastSelectedPosition) {
                    setDefaultFragment(3);
                    lastSelectedPosition = 3;
                }
                return true;
        }
        // Returning false for an unknown id leaves that item unselected in the bar.
        return false;
    }

    private void setDefaultFragment(int position) {
        // Every fragment the manager holds is hidden first, so only the one chosen below is
        // visible afterwards.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //首先隐藏当前所有Fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        //再提交
        transaction.commit();
        // A fragment not yet added is added under its index as tag, for example "2"; one already
        // added is looked up by that tag and shown.
        if (!fragments.get(position).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_tb, fragments.get(position), position + "").commit();
        } else {
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(position + "");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(fragmentByTag);
            ft.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or any press more than 2000 ms after the last recorded one, only
            // shows the toast and records the time. For example, a press at 10000 ms and another
            // at 11500 ms leads to exit(). A second press at 12500 ms would show the toast again
            // instead.
            if ((exitTime == 0) || (System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exit();
            }
            // Back never reaches super.onKeyDown; the toast or the exit above is all this method
            // does for it.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public float getSizeInDp() {
        // 以667dp为设计基准
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        // false=以高度为基准
        return false;
    }

    @Override
    public void onReceivedCall(RongCallSession callSession) {
        // Incoming calls and permission checks are only logged here; nothing answers or prompts.
        LogUtils.e("通话xxx来电话了");
    }

    @Override
    public void onCheckPermission(RongCallSession callSession) {
        LogUtils.e("通话xxx来电话了");
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        LogUtils.e("通话电话已拨出");
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        LogUtils.e("通话已建立通话");

        // Posts the "CALL_Answer" tag on BusUtils so subscribers registered for it react to the
        // connected call.
        BusUtils.post("CALL_Answer");
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        LogUtils.e("通话结束");

        // Posts "CALL_END" on BusUtils when a call ends for any reason; the reason is not passed
        // on.
        BusUtils.post("CALL_END");
    }

    /**
     * This callback and each one after it have empty bodies, so those call events are ignored
     * here.
     */
    @Override
    public void onRemoteUserRinging(String userId) {

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {

    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {

    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {

    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {

    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {

    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {

    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView remoteVideo) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {

    }

    @Override
    public void onAudioLevelSend(String audioLevel) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {

    }
}
