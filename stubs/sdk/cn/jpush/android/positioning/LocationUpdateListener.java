// Stand-in for the JPush SDK's internal location listener, made by the decompiled LocationHelper: ignores updates.
package cn.jpush.android.positioning;

import android.location.Location;
import android.location.LocationListener;

final class LocationUpdateListener implements LocationListener {

    LocationUpdateListener(LocationHelper helper) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
