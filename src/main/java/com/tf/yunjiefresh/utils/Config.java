package com.tf.yunjiefresh.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * App settings: the server address (read here only), the image host, the avatar size, and the
 * last located region that LocationUtil stores.
 */
public class Config {
    /**
     * Size in px that avatars are loaded at.
     */
    public static final int HEAD_IMG_SIZE = 200;

    private static Config sInstance;

    public static Config getInstance() {
        if (sInstance == null) {
            sInstance = new Config();
        }
        return sInstance;
    }

    /**
     * The one server setting: the system property "yunjiefresh.baseUrl", else the local stand-in
     * server. The map web-service calls use it too.
     */
    public static String getBaseUrl() {
        return System.getProperty("yunjiefresh.baseUrl", "http://127.0.0.1:8080/");
    }

    /**
     * Host that relative image paths are appended to.
     */
    public static String getImageHost() {
        return getBaseUrl();
    }

    public String getProvince() {
        return SPUtils.getInstance().getString("locationProvince");
    }

    public String getCity() {
        return SPUtils.getInstance().getString("locationCity");
    }

    public String getDistrict() {
        return SPUtils.getInstance().getString("locationDistrict");
    }
}
