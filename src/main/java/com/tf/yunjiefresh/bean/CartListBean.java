/*
 * Data holder for a cart that is grouped by site, following the JSON shape in the sample comments.
 * Each outer object describes one site, including its presale window and its closed flag, and
 * holds its cart lines in list as ListBean entries. Both levels also carry a public check field
 * for selection state, which is not in the sample. There is no logic here: all fields are public,
 * and only some of them also have getters and setters.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * One site's group of cart lines; its check field and each line's check field are separate values,
 * so setting one does not change the others.
 */
public class CartListBean {

    /**
     * site_id : 1
     * site_name : 测试社区
     * list : [{"sku_id":20,"num":1,"price":"3.00","site_id":"1","sku_name":"03维达手帕纸","discount_price":"3.00","promotion_type":"0","stock":12,"sku_image":"shop/sku/000000/0/0/20190925173544df7816519c4667402162ee07620d9920958750.jpg","site_name":"测试社区","website_id":"1","goods_state":"1","unit":"件"}]
     */

    public int site_id;
    public String site_name;
    /**
     * Stays null until assigned, and getList returns it as stored, so callers must handle a null
     * or empty list.
     */
    public List<ListBean> list;
    public int subscribe_state;  //	预售状态	0/1
    public String subscribe_start_time;  //	预售开始时间
    public String subscribe_end_time;  //	预售结束时间
    public int is_closed; //	是否已休息	0/1

    /**
     * A boolean field starts as false, so every new group begins unselected until code sets it.
     */
    public boolean check;//当前条目选中状态

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * One cart line for a single SKU, combining its price, stock, promotion details and purchase
     * state.
     */
    public static class ListBean {
        /**
         * sku_id : 20
         * num : 1
         * price : 3.00
         * site_id : 1
         * sku_name : 03维达手帕纸
         * discount_price : 3.00
         * promotion_type : 0
         * stock : 12
         * sku_image : shop/sku/000000/0/0/20190925173544df7816519c4667402162ee07620d9920958750.jpg
         * site_name : 测试社区
         * website_id : 1
         * goods_state : 1
         * unit : 件
         */

        public int sku_id;
        /**
         * The quantity is kept as text, so it must be parsed before counting or adding, e.g. "1"
         * to 1.
         */
        public String num;
        /**
         * Both price and discount_price are decimal text such as "3.00"; in the sample, with
         * promotion_type 0, the two values are equal.
         */
        public String price;
        public int site_id;
        public String sku_name;
        public String discount_price;
        /**
         * In the sample, site_id, promotion_type, website_id and goods_state arrive as quoted
         * text, while these fields are int.
         */
        public int promotion_type;
        public String type_name;//活动名称
        /**
         * Has no accessor; read it through the public field, along with type_name, start_time and
         * end_time.
         */
        public int type ;//	活动类型	1=限时折扣，2=秒杀

        public int stock;
        public String sku_image;
        public String site_name;
        public int website_id;
        public int goods_state;
        public String unit;
        /**
         * Read this before allowing checkout of the line, since 0 marks the item as not
         * purchasable.
         */
        public int verify_state;//商品验证状态	1可购买 0 不可购买

        public int cart_id;	//购物车id
        public int member_id;	//会员id
        public String start_time;	//活动开始时间
        public String end_time;	//活动结束时间
        /**
         * Starts as false, so every line begins unselected and has no getter or setter of its own.
         */
        public boolean check;//当前条目选中状态
        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }


        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public int getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(int promotion_type) {
            this.promotion_type = promotion_type;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSku_image() {
            return sku_image;
        }

        public void setSku_image(String sku_image) {
            this.sku_image = sku_image;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public int getWebsite_id() {
            return website_id;
        }

        public void setWebsite_id(int website_id) {
            this.website_id = website_id;
        }

        public int getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(int goods_state) {
            this.goods_state = goods_state;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getVerify_state() {
            return verify_state;
        }

        public void setVerify_state(int verify_state) {
            this.verify_state = verify_state;
        }
    }


}
