package com.tf.yunjiefresh.bean;

/**
 * One address, as loaded into the edit screen. Every value is sent back on save, so none may be
 * null.
 */
public class AddressBean {
    public String name;
    public String full_address;//	省市区
    public String address;//	详细地址
    public String mobile;
    public String latitude;
    public String longitude;
    public String province_id;
    public String city_id;
    public String district_id;
    public int is_default;
}
