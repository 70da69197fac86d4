// Stands in for AMap's map UI switches (com.amap.api.maps.UiSettings): plain.
package com.amap.api.maps;

/**
 * These switches do nothing here, unlike AMap, which shows or hides its controls and gestures by
 * them.
 */
public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
