package com.tf.yunjiefresh.bean;

/**
 * data of the Alipay call: the order-info string handed to the Alipay SDK.
 */
public class AlpayBean {
    public String data;
}
