package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * The member's coupons. A ListBean built with a constructor is the bus payload of a coupon choice
 * (CHECK_COUPON / MARKET_CHECK_COUPON): the chosen ids, the coupon's money and the index the
 * chooser was opened for.
 */
public class CouponBean {
    public List<ListBean> list;

    public static class ListBean {
        public int coupon_id;
        public int coupon_type_id;
        public int site_id;
        public String site_name;
        public String coupon_name;
        public String money;
        public String at_least;//	"0.00" 无门槛
        public long end_time;//	秒
        public int state;//	1 可用
        public List<Integer> coupon_ids;
        public int index;

        public ListBean(List<Integer> coupon_ids, int coupon_id, String money, int index) {
            this.coupon_ids = coupon_ids;
            this.coupon_id = coupon_id;
            this.money = money;
            this.index = index;
        }

        public ListBean(List<Integer> coupon_ids, String money, int index) {
            this.coupon_ids = coupon_ids;
            this.money = money;
            this.index = index;
        }
    }
}
