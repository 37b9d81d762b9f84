/*
 * Shows a map screen in one of two modes, chosen by the type extra. In recruiter mode the user
 * pans the map or searches by keyword to choose a point; each finished pan is turned into an
 * address by a reverse-geocoding request, and the submit button posts a locationCity event with
 * the chosen coordinates and name before closing. In any other mode the map is centered on
 * coordinates and an address passed as extras. mLat and mLng hold the shared position: map pans,
 * stored preferences, intent extras and bus events write them, and geocoding and submit read them.
 */
package com.tf.yunjiefresh.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseApplication;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.bean.LocationListBean;
import com.tf.yunjiefresh.bean.LocationSearchBean;
import com.tf.yunjiefresh.event.LocationEvent;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;
import com.tf.yunjiefresh.utils.LocationUtil;
import com.tf.yunjiefresh.utils.MD5Util;
import com.tf.yunjiefresh.view.BottomLocationPopup;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class LocationActivity extends SimpBaseActivity implements View.OnClickListener, CustomAdapt {
    @BindView(R.id.rl_home_top)
    RelativeLayout rlHomeTop;
    @BindView(R.id.tv_location_position)
    TextView tvLocationPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_location_position)
    LinearLayout llLocationPosition;
    @BindView(R.id.rl_house_search)
    RelativeLayout rlHouseSearch;
    private MapView mMapView;
    private TencentMap mTencentMap;
    /**
     * Current chosen position; reverse geocoding, map centering and the submitted event all read
     * these two fields.
     */
    private double mLat;
    private double mLng;

    private static final int WHAT = 0;
    private boolean mMapLoaded;
    /**
     * True until the first camera change of a movement; onCameraChangeFinish sets it back to true.
     */
    private boolean mFirstGrag = true;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    @BindView(R.id.tv_location_search)
    EditText EvLocationSearch;
    @BindView(R.id.tv_location_cancel)
    TextView tvLocationCancel;
    private TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_juli)
    LinearLayout ll_juli;
    @BindView(R.id.et_find_industry)
    EditText etFindIndustry;
    /**
     * Mode flag from the intent; "recruiter" enables map picking and search, and any other value
     * shows a fixed address.
     */
    private String type = "";
    private Handler mHandler;
    /**
     * While true, the next camera stop skips reverse geocoding; every camera stop, and every
     * camera change after a movement's first, clears it.
     */
    private boolean mClickItem;
    private String Address = "示例路1号";

    /**
     * Adds only the type extra. Outside recruiter mode onCreate also parses the Longitude and
     * Latitude extras, and Double.parseDouble throws when an extra is absent.
     */
    public static void into(Activity activity, String type) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarLightMode(this, true);
        type = getIntent().getStringExtra("type");
        // Recruiter mode hides the fixed position row and shows the search bar and top bar; the
        // submit label differs per mode, but onClick treats both alike.
        if ("recruiter".equals(type)) {
            tvSubmit.setText("保存");
            llLocationPosition.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            rlHomeTop.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setText("开始导航");
        }

        etFindIndustry.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP of Enter, so one key press starts one search; input that
                // is empty after trimming, including spaces only, shows a toast and consumes the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//监听回车键
                    String keys = etFindIndustry.getText().toString().trim();
                    if (TextUtils.isEmpty(keys)) {
                        ToastUtils.showShort("请输入搜索地址");
                        return true;
                    }
                    getSearchdata(keys);
                    KeyboardUtils.hideSoftInput(v);
                }
                return false;
            }
        });

    }


    private List<LocationSearchBean.DataBean> dataBeans = new ArrayList<>();

    private void getSearchdata(String key) {
        // Keyword search across the whole country. A reply counts only with status 0 and at least
        // one result; those results replace dataBeans and are listed in a bottom popup. Anything
        // else shows a not-found toast, and a network failure shows the error message.
        RetrofitClient.request(this, RetrofitClient.createApi().getAppLocationSearch("region(全国)", key, "YOUR_TENCENT_MAP_KEY"), new IResponseListener<LocationSearchBean>() {
            @Override
            public void onSuccess(LocationSearchBean bean) {
                if (bean.status == 0 && bean.data != null && bean.data.size() > 0) {
                    dataBeans.clear();
                    dataBeans.addAll(bean.data);
                    showBottomPop(dataBeans);
                } else {
                    ToastUtils.showShort("未搜索到您输入的地址");
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                ToastUtils.showShort(okHttpException.getEmsg());
            }
        });
    }

    private void showBottomPop(List<LocationSearchBean.DataBean> dataBeans) {
        new XPopup.Builder(this).asCustom(new BottomLocationPopup(this, dataBeans)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any startLocation call below, so a LOCATION event posted by the
        // location helper can reach onLocationEvent.
        BusUtils.register(this);
        findViewById(R.id.btn_my_location).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        mMapView = findViewById(R.id.map);
        // The map view needs the saved state here; the lifecycle overrides further down forward
        // the remaining callbacks to it.
        mMapView.onCreate(savedInstanceState);
        mTencentMap = mMapView.getMap();
        mTencentMap.setZoom(16);//设置地图缩放
        //地图加载完成监听
        mTencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            /**
             * 地图加载完成回调
             */
            public void onMapLoaded() {
                mMapLoaded = true;
            }
        });
        //地图滑动监听
        mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {

            @Override
            /**
             * 地图滑动结束后调用
             * @param cameraPosition:地图变化后地图状态
             */
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // In recruiter mode a finished pan makes the map center the new position and
                // reverse-geocodes it, unless mClickItem is set; both flags are then reset for the
                // next movement.
                if (!mClickItem && "recruiter".equals(type)) {
                    LatLng mlocation = cameraPosition.getTarget();
                    mLng = mlocation.getLongitude();
                    mLat = mlocation.getLatitude();
                    LogUtils.e(mLat + "经度" + mLng + "经纬度");
                    getLocation(mLat, mLng);
                }
                mFirstGrag = true;
                mClickItem = false;
            }

            @Override
            /**
             * 地图滑动过程中回调
             * @param cameraPosition:地图滑动后的地图状态
             */
            public void onCameraChange(CameraPosition cameraPosition) {
                // The first change of a movement only clears mFirstGrag; later changes clear
                // mClickItem, so in recruiter mode a pan that reports at least twice is always
                // geocoded when it ends.
                if (mFirstGrag) {
                    mFirstGrag = false;
                } else {
                    mClickItem = false;
                }
            }
        });
        if ("recruiter".equals(type)) {
            tv_title.setText("选择详细地址");
            LogUtils.e(SPUtils.getInstance().getString("Longitude") + "我是经纬度");
            LogUtils.e(SPUtils.getInstance().getString("Latitude") + "我是经纬度");
            // A missing or empty stored value becomes 0; for example, no saved Longitude gives
            // mLng = 0.
            if (SPUtils.getInstance().getString("Longitude").isEmpty()) {
                mLng = 0;
            } else {
                mLng = Double.parseDouble(SPUtils.getInstance().getString("Longitude"));
            }
            if (SPUtils.getInstance().getString("Latitude").isEmpty()) {
                mLat = 0;
            } else {
                mLat = Double.parseDouble(SPUtils.getInstance().getString("Latitude"));
            }
            // Either coordinate being exactly 0 counts as no stored position: a fresh fix is
            // requested with event posting on, and it arrives through onLocationEvent. Otherwise
            // the stored point is geocoded and centered.
            if (mLng == 0 || mLat == 0) {
                LocationUtil.getInstance().setNeedPostLocationEvent(true);
                LocationUtil.getInstance().startLocation();
            } else {
                showMyLocation();
            }
        } else {
            // Navigation mode takes the point from string extras; a null or non-numeric extra
            // makes parseDouble throw.
            mLng = Double.parseDouble(getIntent().getStringExtra("Longitude"));
            mLat = Double.parseDouble(getIntent().getStringExtra("Latitude"));
            Address = getIntent().getStringExtra("Address");
            tvName.setText(getIntent().getStringExtra("Company_name"));
            tvLocationPosition.setText(Address);
            showMyJobLocation();
            tv_title.setText("地址导航");
        }


    }

    /**
     * Starts the asynchronous address lookup and centers the map at once, without waiting for the
     * reply.
     */
    private void showMyLocation() {
        getLocation(mLat, mLng);
        mTencentMap.setCenter(new LatLng(mLat, mLng));
    }

    /**
     * Centers only, without an address lookup, since the address came from the intent.
     */
    private void showMyJobLocation() {
        mTencentMap.setCenter(new LatLng(mLat, mLng));
    }

    /**
     * 获取地理位置
     */
    private void getLocation(double latitude, double longitude) {
        // Latitude first, joined by a comma: 31.2 and 121.5 become "31.2,121.5".
        String localtion = latitude + "," + longitude;
        // The hashed string repeats the path and the query values passed in the call below, in
        // alphabetical key order, with the secret appended; any change to those arguments needs
        // the same change here, or the hash no longer matches them.
        String MD5_SK = MD5Util.getMD5("/ws/geocoder/v1/?get_poi=0&key=YOUR_TENCENT_MAP_KEY&location=" + latitude + "," + longitude + "&poi_options=address_format=short;radius=1000;page_size=20;page_index=1;policy=5YOUR_TENCENT_MAP_SK");
        RetrofitClient.request(BaseApplication.getInstance(), RetrofitClient.createApi().getAppLocation(localtion, "0", "address_format=short;radius=1000;page_size=20;page_index=1;policy=5", "YOUR_TENCENT_MAP_KEY", MD5_SK), new IResponseListener<LocationListBean>() {
            @Override
            public void onSuccess(LocationListBean bean) {
                // Only status 0 updates the labels and carries a result; any other status shows a
                // failure toast.
                if (bean.status == 0) {
                    LogUtils.e(bean.result.address+"定位");
                    // The street address fills the position line, and the recommended short
                    // address fills tvName, which onClick reads when posting the result.
                    tvLocationPosition.setText(bean.result.address);
                    tvName.setText(bean.result.formatted_addresses.recommend);
                } else {
                    ToastUtils.showShort("获取位置失败");
                }
            }

            @Override
            public void onFail(OkHttpException okHttpException) {
                ToastUtils.showShort(okHttpException.getEmsg() + "失败");
            }
        });
    }

    /**
     * Receives the fix requested by startLocation, then geocodes and centers on it like a stored
     * position.
     */
    @BusUtils.Bus(tag = "LOCATION")
    public void onLocationEvent(LocationEvent locationEvent) {
        mLng = locationEvent.getLng();
        mLat = locationEvent.getLat();
        showMyLocation();
    }

    /**
     * Updates the position and name from a search result, but neither moves the map nor looks up
     * an address.
     */
    @BusUtils.Bus(tag = "LOCATION_SEACHER")
    public void onLocationSearchEvent(LocationEvent locationEvent) {
        mLng = locationEvent.getLng();
        mLat = locationEvent.getLat();
        tvName.setText(locationEvent.getCity());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Turns event posting off in the location helper and unregisters from the bus before the
        // map view is torn down.
        LocationUtil.getInstance().setNeedPostLocationEvent(false);
        BusUtils.unregister(this);
        if (mMapView != null) {
            mMapView.stopAnimation();
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * This and the other lifecycle overrides pass each callback to the map view before the
     * superclass, skipping it when the map view is null.
     */
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        if (mMapView != null) {
            mMapView.onRestart();
        }
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_my_location:
                moveToMyLocation();
                break;
            case R.id.tv_submit:
                // Non-empty text in the search detail field is trimmed and appended to the name
                // with no separator, so "Plaza" and " Room 5" give "PlazaRoom 5"; text of spaces
                // only passes the check but adds nothing.
                if (!EvLocationSearch.getText().toString().isEmpty()) {
                    String searchDetail = EvLocationSearch.getText().toString().trim();
                    // Posts the current mLng and mLat under the locationCity tag; the screen
                    // closes right after either branch.
                    BusUtils.post("locationCity", new LocationEvent(mLng, mLat, tvName.getText().toString() + searchDetail, ""));
                } else {
                    BusUtils.post("locationCity", new LocationEvent(mLng, mLat, tvName.getText().toString(), ""));
                }
                finish();
                break;
        }

    }

    /**
     * Unlike onCreate, a stored pair of non-empty strings is used even when a value is 0.
     */
    private void moveToMyLocation() {
        String longitude = SPUtils.getInstance().getString("Longitude");
        String latitude = SPUtils.getInstance().getString("Latitude");
        // no stored position yet: request one instead of parsing empty strings
        if (longitude.isEmpty() || latitude.isEmpty()) {
            LocationUtil.getInstance().setNeedPostLocationEvent(true);
            LocationUtil.getInstance().startLocation();
            return;
        }
        mLng = Double.parseDouble(longitude);
        mLat = Double.parseDouble(latitude);
        showMyLocation();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_location;
    }

    /**
     * Screen scaling treats this activity as 667 dp tall, since isBaseOnWidth returns false.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
