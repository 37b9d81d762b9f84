/*
 * Gson target for a market's home index reply. Unlike BaseBean replies, the payload sits in list,
 * which is an object rather than an array. It holds four separate lists: categories, banners,
 * shops with their coupon names, and kitchen-treasure items.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Home feed of a market, not wrapped: code 1 is success, the caller checks it.
 */
public class HomeBean {
    public int code;
    public ListBean list;

    public static class ListBean {
        public List<CategoryBean> category;
        public List<BannerBean> banner;
        public List<ShopBean> shop;
        public List<ChubaoListBean> chubao_list;

        public static class CategoryBean {
            public String category_id;
            public String category_name;
            public String image;
        }

        public static class BannerBean {
            public String url;
        }

        public static class ShopBean {
            public int site_id;
            public String site_name;
            public String logo;
            public String category_name;
            public String scores;//	评分，数字文本
            public String cent;//	好评率
            /**
             * Gson fills only the fields declared here, so each coupon carries just its name.
             */
            public List<CouponListBean> coupon_list;

            public static class CouponListBean {
                public String coupon_name;
            }
        }

        /**
         * Has the same fields as ChubaoBean.ListBean but is a separate type, so one cannot be
         * passed where the other is expected.
         */
        public static class ChubaoListBean {
            public int chu_id;
            public String title;
            public String describe;
            public String images;
        }
    }
}
