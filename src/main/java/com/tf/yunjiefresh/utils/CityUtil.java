package com.tf.yunjiefresh.utils;

import android.os.Handler;
import android.os.Looper;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.tf.yunjiefresh.base.BaseApplication;
import com.tf.yunjiefresh.interfaces.CommonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Provinces, cities and counties for the area picker, read once from assets/city.json and kept.
 * Each level is an array of {areaId, areaName}, with "cities" under a province and "counties"
 * under a city.
 */
public class CityUtil {

    private static final String FILE_NAME = "city.json";

    private static CityUtil sInstance;
    private ArrayList<Province> mProvinceList;

    private CityUtil() {
    }

    public static CityUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CityUtil();
        }
        return sInstance;
    }

    /**
     * The list read so far; null before the first successful getCityListFromAssets.
     */
    public ArrayList<Province> getCityList() {
        return mProvinceList;
    }

    /**
     * Reads the file on the main thread, after the caller's current work (so a loading popup shown
     * just before is up), keeps the list and hands it to callback; null if the file can't be read.
     */
    public void getCityListFromAssets(final CommonCallback<ArrayList<Province>> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    mProvinceList = parse(readAsset());
                } catch (IOException | JSONException e) {
                    mProvinceList = null;
                }
                callback.callback(mProvinceList);
            }
        });
    }

    private String readAsset() throws IOException {
        try (InputStream in = BaseApplication.getInstance().getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private ArrayList<Province> parse(String json) throws JSONException {
        ArrayList<Province> provinces = new ArrayList<>();
        JSONArray provinceArray = new JSONArray(json);
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject p = provinceArray.getJSONObject(i);
            Province province = new Province();
            province.setAreaId(p.getString("areaId"));
            province.setAreaName(p.getString("areaName"));
            ArrayList<City> cities = new ArrayList<>();
            JSONArray cityArray = p.getJSONArray("cities");
            for (int j = 0; j < cityArray.length(); j++) {
                JSONObject c = cityArray.getJSONObject(j);
                City city = new City();
                city.setAreaId(c.getString("areaId"));
                city.setAreaName(c.getString("areaName"));
                ArrayList<County> counties = new ArrayList<>();
                JSONArray countyArray = c.getJSONArray("counties");
                for (int k = 0; k < countyArray.length(); k++) {
                    JSONObject d = countyArray.getJSONObject(k);
                    County county = new County();
                    county.setAreaId(d.getString("areaId"));
                    county.setAreaName(d.getString("areaName"));
                    counties.add(county);
                }
                city.setCounties(counties);
                cities.add(city);
            }
            province.setCities(cities);
            provinces.add(province);
        }
        return provinces;
    }
}
