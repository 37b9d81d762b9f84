// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): reports the platform
// LocationManager's last known fix (GPS, else network) on the main thread, at once and then every
// request interval, so a run sets the position through the platform. With no fix (or no location
// permission) it reports TencentLocation.ERROR_UNKNOWN.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager sInstance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /**
     * Returns nothing, whereas the SDK's requestLocationUpdates returns an int error code. A
     * repeat call for the same listener first drops that listener's earlier schedule, so it is
     * never reported twice per interval.
     */
    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                report(listener);
                // The listener may have removed itself meanwhile.
                if (updates.get(listener) == this && request.getInterval() > 0) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, report);
        handler.post(report);
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = updates.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    private void report(TencentLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location permission");
            return;
        }
        if (fix == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no last known location");
            return;
        }
        final double latitude = fix.getLatitude();
        final double longitude = fix.getLongitude();
        listener.onLocationChanged(new TencentLocation() {
            @Override
            public double getLatitude() {
                return latitude;
            }

            @Override
            public double getLongitude() {
                return longitude;
            }
        }, TencentLocation.ERROR_OK, "OK");
    }
}
