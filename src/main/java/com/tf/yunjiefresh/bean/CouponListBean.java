package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Claimable coupons of a market or a shop, not wrapped: its callers check data themselves.
 */
public class CouponListBean {
    public String message;
    public String market_name;
    public String site_name;
    public List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        public int coupon_type_id;
        public String coupon_name;
        public String money;
        public String at_least;
        public long end_time;//	秒
    }
}
