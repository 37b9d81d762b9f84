package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * One order with its goods. The goods' ids are text: they go on to the evaluation and refund
 * screens as they are.
 */
public class OrderDetailBean {
    public String order_no;
    public String out_trade_no;//	支付单号
    public int order_status;//	-1 关闭 0 待支付 1 待配送 3 配送中 4/10 已完成
    public String order_status_name;
    public int refund_status;//	0 无退款
    public long create_time;//	秒
    public String site_name;
    public String name;
    public String mobile;
    public String address;
    public String rider_mobile;
    public String delivery_time;
    public String pay_money;
    public String points_money;
    public String coupon_money;
    public List<OrderGoodsBean> order_goods;

    public static class OrderGoodsBean {
        public String order_goods_id;
        public String order_id;
        public String order_no;
        public String site_id;
        public String sku_name;
        public String sku_image;
        public String price;
        public String num;
        public String type_name;
    }
}
