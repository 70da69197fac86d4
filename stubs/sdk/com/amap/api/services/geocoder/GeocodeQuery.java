// Stands in for AMap's geocoding query (com.amap.api.services.geocoder.GeocodeQuery).
package com.amap.api.services.geocoder;

/** Android's Geocoder takes only the name; the city is not used. */
public class GeocodeQuery {

    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
