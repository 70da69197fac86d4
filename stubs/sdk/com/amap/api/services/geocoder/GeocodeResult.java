// Stands in for AMap's geocoding result (com.amap.api.services.geocoder.GeocodeResult).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses;
    }

    /** Never null; empty when nothing was found or the lookup failed. */
    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }

    public GeocodeQuery getGeocodeQuery() {
        return query;
    }
}
