// Stands in for AMap's provider names (com.amap.api.location.LocationProviderProxy).
package com.amap.api.location;

public class LocationProviderProxy {

    /** AMap's network (cell/Wi-Fi) provider; handed on to Android's network provider. */
    public static final String AMapNetwork = "lbs";
}
