// Stands in for AMap's camera move factory (com.amap.api.maps.CameraUpdateFactory): the target, no zoom (no tiles).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // The zoom is dropped here, unlike AMap, which also moves the camera to that zoom level.
        return new CameraUpdate(latLng);
    }
}
