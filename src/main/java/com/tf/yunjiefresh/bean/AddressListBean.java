/*
 * Gson target for the address page reply. ListBean.id is an int, the same type the address info
 * and delete calls take.
 */
package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * One page of the member's addresses.
 */
public class AddressListBean {
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public int is_default;//	1 默认地址
        public String name;
        public String mobile;
        public String full_address;
        public String address;
    }
}
