// Stands in for AMap's location client (com.amap.api.location.LocationManagerProxy): hands on to Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks Android's LocationManager for fixes and hands each one to the listener as an AMapLocation,
 * on the main looper.
 */
public class LocationManagerProxy {

    /** The relay each listener was handed to, so that any instance can remove it, as in AMap. */
    private static final Map<AMapLocationListener, LocationListener> relays = new HashMap<>();

    private final LocationManager manager;
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Gives a new proxy on every call, whereas AMap's getInstance hands out one shared instance.
     */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** When on, later requests also listen to the GPS provider. */
    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /**
     * AMapNetwork maps to Android's network provider, any other name is passed as it is. A
     * negative minTime asks for a single fix, as in AMap.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        relays.put(listener, relay);
        String name = LocationProviderProxy.AMapNetwork.equals(provider)
                ? LocationManager.NETWORK_PROVIDER : provider;
        request(name, minTime, minDistance, relay);
        if (gpsEnable && !LocationManager.GPS_PROVIDER.equals(name)) {
            request(LocationManager.GPS_PROVIDER, minTime, minDistance, relay);
        }
    }

    /** Stops the fixes to the listener, on every provider it asked. */
    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = relays.remove(listener);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
    }

    private void request(String provider, long minTime, float minDistance, LocationListener relay) {
        if (minTime < 0) {
            manager.requestSingleUpdate(provider, relay, Looper.getMainLooper());
        } else {
            manager.requestLocationUpdates(provider, minTime, minDistance, relay, Looper.getMainLooper());
        }
    }
}
