// Stands in for AMap's map marker (com.amap.api.maps.model.Marker): plain.
package com.amap.api.maps.model;

public final class Marker {

    public void showInfoWindow() {
    }
}
