// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model): the map's camera,
// i.e. the point at the centre of the view.
package com.tencent.mapsdk.raster.model;

public class CameraPosition {
    private final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
