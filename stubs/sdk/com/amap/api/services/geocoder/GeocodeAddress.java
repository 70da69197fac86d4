// Stands in for AMap's geocoding answer (com.amap.api.services.geocoder.GeocodeAddress).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final String formatAddress;
    private final LatLonPoint latLonPoint;
    private final String district;
    private final String adcode;

    GeocodeAddress(String formatAddress, LatLonPoint latLonPoint, String district, String adcode) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
        this.district = district;
        this.adcode = adcode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Filled by GeocodeSearch with Android's postal code, not AMap's administrative area code.
     */
    public String getAdcode() {
        return adcode;
    }
}
