/*
 * Gson target for the reverse geocoder reply. It maps only the parts read here: the point, a
 * recommended address, the province, city and district names, and the city code.
 */
package com.tf.yunjiefresh.bean;

/**
 * Reverse geocoder reply (map web service): status 0 is success.
 */
public class LocationListBean {
    public int status;
    public ResultBean result;

    public static class ResultBean {
        public String address;
        public LocationBean location;
        public FormattedAddressesBean formatted_addresses;
        public AddressComponentBean address_component;
        public AdInfoBean ad_info;

        public static class LocationBean {
            public double lat;
            public double lng;
        }

        public static class FormattedAddressesBean {
            /**
             * Gson leaves formatted_addresses null when the reply omits it, so check it before
             * reading recommend.
             */
            public String recommend;
        }

        public static class AddressComponentBean {
            public String province;
            public String city;
            public String district;
        }

        public static class AdInfoBean {
            public String city_code;
        }
    }
}
