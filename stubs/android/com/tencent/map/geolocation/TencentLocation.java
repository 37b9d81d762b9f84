// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): one position fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** Error code of a successful fix. */
    int ERROR_OK = 0;
    /** Error code when no fix is available. */
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();
}
