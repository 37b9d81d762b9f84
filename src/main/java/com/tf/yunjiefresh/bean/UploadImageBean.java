package com.tf.yunjiefresh.bean;

/**
 * data of the avatar upload: the stored picture's relative path.
 */
public class UploadImageBean {
    public String pic_path;
}
