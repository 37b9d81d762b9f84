/*
 * Gson target for a page of orders, each with its status codes and goods lines. Prices, counts and
 * amounts are held as text, so any arithmetic must parse them first.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * One page of the member's orders.
 */
public class OrderListBean {
    public List<ListBean> list;

    public static class ListBean {
        /**
         * An int here, while OrderDetailBean's goods carry order_id as text.
         */
        public int order_id;
        public String order_no;
        public String site_name;
        public int order_status;//	-1 关闭 0 待支付 1 待配送 3 配送中 4/10 已完成
        public String order_status_name;
        public int refund_status;//	0 无退款
        public List<OrderGoodsBean> order_goods;

        public static class OrderGoodsBean {
            public String sku_name;
            public String sku_image;
            public String price;
            public String num;
            public String type_name;
            public String goods_money;
        }
    }
}
