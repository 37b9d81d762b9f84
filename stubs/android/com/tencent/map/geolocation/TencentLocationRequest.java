// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): how often to report.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** Coordinates only; the stand-in reports coordinates at every level. */
    public static final int REQUEST_LEVEL_GEO = 0;

    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    /** Milliseconds between reports. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
