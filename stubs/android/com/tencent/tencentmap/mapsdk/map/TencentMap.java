// Stand-in for the Tencent raster map SDK (com.tencent.tencentmap.mapsdk.map): holds the camera
// (centre and zoom) of a MapView and reports its changes. setCenter reports onCameraChange and
// then onCameraChangeFinish on the main thread; a drag on the MapView reports onCameraChange while
// it moves and onCameraChangeFinish when it ends.
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

public class TencentMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final MapView mapView;
    final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng center = new LatLng(0, 0);
    private int zoom = 10;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapCameraChangeListener onMapCameraChangeListener;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.invalidate();
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapCameraChangeListener != null) {
                    CameraPosition position = new CameraPosition(center);
                    onMapCameraChangeListener.onCameraChange(position);
                    onMapCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        onMapCameraChangeListener = listener;
    }

    LatLng getCenter() {
        return center;
    }

    int getZoom() {
        return zoom;
    }

    /** Degrees per pixel at the current zoom: the world is 256dp wide at zoom 0. */
    double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density);
    }

    void loaded() {
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /** Moves the camera against a drag of (dx, dy) pixels. */
    void dragBy(float dx, float dy) {
        double degrees = degreesPerPixel();
        double latitude = Math.max(-85, Math.min(85, center.getLatitude() + dy * degrees));
        center = new LatLng(latitude, center.getLongitude() - dx * degrees);
        mapView.invalidate();
        if (onMapCameraChangeListener != null) {
            onMapCameraChangeListener.onCameraChange(new CameraPosition(center));
        }
    }

    void dragFinished() {
        if (onMapCameraChangeListener != null) {
            onMapCameraChangeListener.onCameraChangeFinish(new CameraPosition(center));
        }
    }

    void restore(LatLng center, int zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
