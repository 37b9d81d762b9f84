/*
 * Event object carrying a location, with two constructors that fill different subsets of its
 * fields. The city-and-codes constructor leaves lng and lat at 0.0. The coordinate constructor
 * leaves area_code null. A receiver should read only the fields that the constructor it expects
 * has set.
 */
package com.tf.yunjiefresh.event;

public class LocationEvent {
    private double lng;
    private  double lat;
    private   String city;
    private  String city_code;
    private  String  area_code;

    public String getArea_code() {
        return area_code;
    }

    public LocationEvent(String city, String city_code, String area_code) {
        this.city = city;
        this.city_code = city_code;
        this.area_code = area_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public LocationEvent(double lng, double lat, String city, String city_code) {
        this.lng = lng;
        this.lat = lat;
        this.city = city;
        this.city_code = city_code;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }
}
