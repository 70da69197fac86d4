// Stands in for AMap's location fix (com.amap.api.location.AMapLocation): wraps an Android Location.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private AMapLocException aMapException = new AMapLocException();

    public AMapLocation(Location location) {
        super(location);
    }

    /**
     * The city code, read from the fix's extras under "citycode" as AMap puts it there; "" when the
     * provider gave none.
     */
    public String getCityCode() {
        Bundle extras = getExtras();
        return extras == null ? "" : extras.getString("citycode", "");
    }

    /** Never null; error code 0 means the fix is good. */
    public AMapLocException getAMapException() {
        return aMapException;
    }

    // For the decompiled d.java (com.amap.api.location.d).
    public AMapLocation(String provider) {
        super(provider);
    }

    public void setAMapException(AMapLocException aMapException) {
        this.aMapException = aMapException;
    }
}
