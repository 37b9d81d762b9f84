package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * One page of a category's shops, not wrapped: code 1 is success, otherwise message is shown.
 */
public class HomecategoryBean {
    public int code;
    public String message;
    public List<ListBean> list;

    public static class ListBean {
        public int site_id;
        public String site_name;
        public String logo;
        public String category_name;
        public String scores;//	评分，数字文本
        public String cent;//	好评率
        public List<CouponListBean> coupon_list;

        public static class CouponListBean {
            public String coupon_name;
        }
    }
}
