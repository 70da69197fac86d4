// Stands in for AMap's camera move (com.amap.api.maps.CameraUpdate): plain.
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
