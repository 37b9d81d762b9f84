/*
 * Wraps Tencent's location manager in a lazily created singleton. startLocation registers one
 * listener for geo-level fixes, and each successful fix triggers a signed reverse-geocode request
 * through RetrofitClient. A response with status 0 stores the coordinates and province, city and
 * district in SPUtils and caches the city and its code. When mNeedPostLocationEvent is set, it
 * also posts a LocationEvent on BusUtils under the tag "LOCATION". stopLocation removes the
 * listener, and mLocationStarted keeps the listener from being registered twice.
 */
package com.tf.yunjiefresh.utils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tf.yunjiefresh.base.BaseApplication;
import com.tf.yunjiefresh.bean.LocationListBean;
import com.tf.yunjiefresh.event.LocationEvent;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

public class LocationUtil {
    /**
     * KEY is sent with the request and included in the signed text; SECRET_KEY is only appended to
     * the signed text and is never sent.
     */
    private static final String KEY = "YOUR_TENCENT_MAP_KEY";
    private static final String SECRET_KEY = "YOUR_TENCENT_MAP_SECRET_KEY";

    private TencentLocationManager mLocationManager;
    /**
     * True between a startLocation that registered the listener and the matching stopLocation.
     */
    private boolean mLocationStarted;
    private static LocationUtil sInstance;
    /**
     * Last geocoded city and city code, written only by a successful response.
     */
    private String location_city;
    private String city_code;

    private LocationUtil() {
        mLocationManager = TencentLocationManager.getInstance(BaseApplication.getInstance());
    }

    /**
     * Creates the single instance on first call under the class lock, rechecking inside the lock.
     */
    public static LocationUtil getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtil.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Latitude comes first in location; for example, 39.9 and 116.4 give "39.9,116.4". The values
     * built into path mirror the arguments passed to getAppLocation below. Changing one without
     * the other makes the signature describe a different request.
     */
    private void getLocation(final double latitude, final double longitude) {
        String location = latitude + "," + longitude;
        // 签名：请求路径与参数后拼接密钥再取MD5
        String path = "/ws/geocoder/v1/?get_poi=" + 0 + "&key=" + KEY + "&location=" + latitude + "," + longitude + "&poi_options=address_format=short;radius=1000;page_size=" + 20 + ";page_index=1;policy=" + 5 + SECRET_KEY;
        String md5 = MD5Util.getMD5(path);
        RetrofitClient
                .request(BaseApplication.getInstance(), RetrofitClient.createApi().getAppLocation(location, "0", "address_format=short;radius=1000;page_size=" + 20 + ";page_index=1;policy=" + 5, KEY, md5), new IResponseListener<LocationListBean>() {
                    @Override
                    public void onSuccess(LocationListBean data) {
                        // Only status 0 is handled and carries a result. Any other status is
                        // dropped without a message.
                        if (data.status == 0) {
                            LogUtils.e(data.result.address + "定位");
                            // The stored coordinates come from the geocoder's result, while the
                            // posted event carries the raw fix passed to this method.
                            SPUtils.getInstance().put("Longitude", String.valueOf(data.result.location.lng));
                            SPUtils.getInstance().put("Latitude", String.valueOf(data.result.location.lat));
                            SPUtils.getInstance().put("locationProvince", data.result.address_component.province);
                            SPUtils.getInstance().put("locationCity", data.result.address_component.city);
                            SPUtils.getInstance().put("locationDistrict", data.result.address_component.district);
                            location_city = data.result.address_component.city;
                            city_code = data.result.ad_info.city_code;
                            if (mNeedPostLocationEvent) {
                                LogUtils.e(location_city + "定位");
                                // LocationEvent takes longitude before latitude, the reverse of
                                // this method's parameters.
                                BusUtils.post("LOCATION", new LocationEvent(longitude, latitude, location_city, city_code));
                            }
                        }
                    }

                    @Override
                    public void onFail(OkHttpException e) {
                        // Failures only show a toast; there is no retry until the next fix
                        // arrives.
                        ToastUtils.showShort(e.getEmsg() + "失败");
                    }
                });
    }

    /**
     * Read when the response arrives, not when the request is sent, so a change made in between
     * still applies.
     */
    private boolean mNeedPostLocationEvent;

    public void setNeedPostLocationEvent(boolean needPostLocationEvent) {
        this.mNeedPostLocationEvent = needPostLocationEvent;
    }

    private TencentLocationListener mLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Failed fixes are only logged; the listener stays registered and later fixes still
            // arrive.
            if (error == TencentLocation.ERROR_OK) {
                double longitude = tencentLocation.getLongitude();
                double latitude = tencentLocation.getLatitude();
                LogUtils.e("定位获取经纬度成功------>" + "经度：" + longitude + "，纬度：" + latitude);
                getLocation(latitude, longitude);
            } else {
                LogUtils.e("开启定位" + error);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public void startLocation() {
        if (!mLocationStarted && mLocationManager != null) {
            mLocationStarted = true;
            LogUtils.e("开启定位");
            // The interval is 3600 * 1000 = 3,600,000 ms, one hour between updates.
            TencentLocationRequest mRequest = TencentLocationRequest
                    .create()
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO)
                    .setInterval(3600 * 1000);
            mLocationManager.requestLocationUpdates(
                    mRequest, mLocationListener);
        }

    }

    /**
     * Clears the flag so startLocation can register again. A geocode request already sent still
     * completes and writes its result.
     */
    public void stopLocation() {
        if (mLocationStarted && mLocationManager != null) {
            LogUtils.e("关闭定位");
            mLocationManager.removeUpdates(mLocationListener);
            mLocationStarted = false;
        }
    }
}
