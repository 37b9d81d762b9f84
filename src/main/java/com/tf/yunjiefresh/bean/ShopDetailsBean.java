package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * A shop: its state and reservation window, its goods by category, and its reviews.
 */
public class ShopDetailsBean {
    public InfoBean info;
    public List<CategoryBean> category;
    public EvaluateBean evaluate;

    public static class InfoBean {
        public int site_id;
        public String site_name;
        public int is_closed;//	是否已休息	0/1
        public int subscribe_state;//	预约状态	0/1
        public String subscribe_start_time;
        public String subscribe_end_time;
    }

    public static class CategoryBean {
        public String category_name;
        public List<GoodsBean> goods;
        /**
         * Client-side selection state, not in the reply.
         */
        public boolean check;

        public static class GoodsBean {
            public int sku_id;
            public String goods_name;
            public String goods_image;
            public String price;//	单价，数字文本
            public String type_name;//	单位
            public int type;//	4 直接加入购物车
        }
    }

    public static class EvaluateBean {
        public List<ListBean> list;

        public static class ListBean {
            public String content;
            public String create_time;
            public String member_name;
            public String member_headimg;
        }
    }
}
