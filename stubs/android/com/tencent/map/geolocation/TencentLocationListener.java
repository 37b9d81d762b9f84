// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): receives the fixes.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is TencentLocation.ERROR_OK for a fix; otherwise location is null and reason says why. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
