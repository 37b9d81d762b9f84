package com.tf.yunjiefresh.bean;

/**
 * IM token reply, not wrapped: code 200 means success.
 */
public class ImTokenBean {
    public int code;
    public String token;
    public String userId;
}
