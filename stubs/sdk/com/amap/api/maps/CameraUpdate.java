// Stands in for AMap's camera move (com.amap.api.maps.CameraUpdate): keeps the camera's target.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
