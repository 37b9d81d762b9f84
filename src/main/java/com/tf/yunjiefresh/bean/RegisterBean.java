package com.tf.yunjiefresh.bean;

/**
 * data of login, registration, SMS and order creation: the login token and member id, the SMS
 * key sent back with the code, and the new order's payment reference.
 */
public class RegisterBean {
    public String token;
    public String member_id;
    public String key;//	短信验证码key
    public String out_trade_no;//	下单后的支付单号
}
