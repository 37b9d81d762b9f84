package com.tf.yunjiefresh.bean;

import java.util.List;

/**
 * Place search reply (map web service): status 0 is success.
 */
public class LocationSearchBean {
    public int status;
    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String address;
        public LocationBean location;
        /**
         * Client-side selection state, not in the reply.
         */
        public boolean check;

        public static class LocationBean {
            public double lat;
            public double lng;
        }
    }
}
