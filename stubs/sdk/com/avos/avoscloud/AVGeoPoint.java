// Stand-in for the AVOS Cloud SDK's AVGeoPoint: a latitude/longitude pair used in REST queries.
package com.avos.avoscloud;

public class AVGeoPoint {
    private final double latitude;
    private final double longitude;

    public AVGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
