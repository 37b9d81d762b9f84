package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Kitchen-treasure (下厨宝) items; one ListBean is also the data of the item detail call.
 */
public class ChubaoBean {
    public List<ListBean> list;

    public static class ListBean {
        public int chu_id;
        public String title;
        public String describe;
        public String images;
    }
}
