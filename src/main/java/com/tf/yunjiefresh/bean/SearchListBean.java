package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Shops found by a search, not wrapped: code 1 is success, the caller checks it.
 */
public class SearchListBean {
    public int code;
    public ListBean list;

    public static class ListBean {
        public List<ShopBean> shop;

        public static class ShopBean {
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
}
