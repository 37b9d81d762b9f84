package com.tf.yunjiefresh.bean;

/**
 * A market, nearest first in the market list; built with the constructor it is the
 * SELECT_MARKET bus payload.
 */
public class MarketBean {
    public String market_id;
    public String market_name;
    public String address;
    public String images;
    public String mile;//	距离 km

    public MarketBean(String market_id, String market_name) {
        this.market_id = market_id;
        this.market_name = market_name;
    }
}
