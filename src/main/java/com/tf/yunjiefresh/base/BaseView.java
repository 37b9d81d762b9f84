package com.tf.yunjiefresh.base;

/**
 * Marker for the views of the MVP contracts; each contract declares its own callbacks.
 */
public interface BaseView {
}
