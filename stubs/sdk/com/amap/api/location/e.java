// Stand-in for an AMap location SDK internal GPS listener made by the decompiled d.java: ignores updates.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

class e implements LocationListener {

    e(d owner) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
