// Stands in for AMap's map marker (com.amap.api.maps.model.Marker): keeps what it was set, for MapView to draw.
package com.amap.api.maps.model;

import android.view.View;

public final class Marker {

    private final LatLng position;
    private final String title, snippet;
    private final View mapView;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker with the map view that draws it. */
    public Marker(MarkerOptions options, View mapView) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.mapView = mapView;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        mapView.invalidate();
    }

    // read by the map view when it draws

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
