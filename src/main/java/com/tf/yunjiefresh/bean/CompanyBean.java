/*
 * Company profile data: area codes with a readable area description, contact details, coordinates
 * held as text, a logo, and an image list. ImageListBean's isAdd flag marks an entry as being in
 * the add state rather than an ordinary image.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

public class CompanyBean {


    /**
     * title : 测试企业
     * province_code : 110000
     * city_code : 110100
     * area_code : 110101
     * wechat : 哈哈哈
     * area_desc : 北京市北京市东城区
     */

    public String title;
    /**
     * Region codes are kept as text, e.g. "110000", not as numbers.
     */
    public String province_code;
    public String city_code;
    public String area_code;
    public String address;
    public String telephone;
    public String wechat;
    public String area_desc;

    public String intro;

    public LogoBean logo;
    /**
     * Coordinates are text and must be parsed before any numeric use.
     */
    public String latitude;
    public String longitude;

    public List<ImageListBean> image_list;

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    public static class LogoBean {
        public String url;
        public String all_url;
    }

    public static class ImageListBean {
        public String url;
        public String all_url;
        /**
         * isAdd : 是否是添加状态
         */
        public   boolean isAdd = false;

        @Override
        public String toString() {
            return "ImageListBean{" +
                    "url='" + url + '\'' +
                    ", all_url='" + all_url + '\'' +
                    ", isAdd=" + isAdd +
                    '}';
        }
    }
}
