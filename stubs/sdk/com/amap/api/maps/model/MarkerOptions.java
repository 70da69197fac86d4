// Stands in for AMap's marker settings (com.amap.api.maps.model.MarkerOptions): plain, chainable.
package com.amap.api.maps.model;

public final class MarkerOptions {

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }
}
