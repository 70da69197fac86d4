package com.ralnetix.common.network.request.distanceorder;

/**
 * Location condition of a where clause: {"$nearSphere":{"__type":"GeoPoint","latitude":..,
 * "longitude":..}}, so results come back nearest first.
 */
public class DistanceWhere {
    /**
     * The field names are the JSON keys shown above, so renaming $nearSphere or __type changes the
     * query.
     */
    private GeoPoint $nearSphere;

    public DistanceWhere(double latitude, double longitude) {
        this.$nearSphere = new GeoPoint(latitude, longitude);
    }

    public static class GeoPoint {
        private String __type = "GeoPoint";
        private double latitude;
        private double longitude;

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
