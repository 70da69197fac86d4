// Stand-in for an AMap location SDK internal GPS status listener made by the decompiled d.java: ignores events.
package com.amap.api.location;

import android.location.GpsStatus;

class g implements GpsStatus.Listener {

    g(d owner) {
    }

    @Override
    public void onGpsStatusChanged(int event) {
    }
}
