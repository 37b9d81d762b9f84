package com.tf.yunjiefresh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * data of the WeChat pay call: the parameters of the WeChat pay request.
 */
public class WxPayBean {
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
