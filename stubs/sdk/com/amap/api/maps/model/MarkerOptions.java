// Stands in for AMap's marker settings (com.amap.api.maps.model.MarkerOptions): keeps position, title, snippet.
package com.amap.api.maps.model;

/**
 * Keeps position, title, snippet; anchor and period are ignored, unlike AMap's.
 */
public final class MarkerOptions {

    LatLng position;
    String title, snippet;

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }
}
