/*
 * Gson target for the settlement preview reply. Totals are decimal text, and the goods lines are
 * grouped under each shop.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Price summary of the chosen cart lines, grouped by shop.
 */
public class SettlementBean {
    public String cart_total_price;
    public String send_money;//	配送费
    public String pay_money;
    public List<SiteListBean> site_list;

    public static class SiteListBean {
        /**
         * Same shop id type as the shop beans, so it can be matched against them.
         */
        public int site_id;
        public String site_name;
        public List<GoodsListBean> goods_list;

        public static class GoodsListBean {
            public String sku_name;
            public String sku_image;
            public String price;
            public String num;
            public String type_name;
        }
    }
}
