package cn.jpush.android.positioning;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import cn.jpush.android.util.Logger2;

public final class LocationHelper {
    public double latitude;
    private final LocationListener listener = new LocationUpdateListener(this);
    private String locationText;
    private LocationManager locationManager;
    private Location lastLocation;

    private Context context;
    public double longitude;
    private long lastFixTime;

    private static final String[] strings;

    // decodes the string table
    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[3];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 83;
                        break;
                    default:
                        key = 81;
                        break;
                }
                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager)this.context.getSystemService(strings[2]);
    }

    final void updateLocation(Location location) {
        if (location != null) {
            try {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                this.lastFixTime = System.currentTimeMillis();
                this.locationText = String.format(strings[1], Double.valueOf(this.latitude), Double.valueOf(this.longitude), Double.valueOf(location.getAltitude()), Float.valueOf(location.getBearing()), Float.valueOf(location.getAccuracy()));
                return;
            } catch (Exception e) {
                e.getMessage();
                Logger2.warn();
            }
        }
        this.locationText = "";
    }

    public final boolean isEnabled() {
        return this.locationManager.isProviderEnabled(strings[0]);
    }

    public final void start() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(1);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(1);
        String bestProvider = this.locationManager.getBestProvider(criteria, true);
        if (bestProvider == null) {
            return;
        }
        this.lastLocation = this.locationManager.getLastKnownLocation(bestProvider);
        if (this.lastLocation != null) {
            updateLocation(this.lastLocation);
        }
        this.locationManager.requestLocationUpdates(bestProvider, 2000, 10.0f, this.listener);
    }

    public final void stop() {
        this.locationManager.removeUpdates(this.listener);
    }

    public final String getLocationText() {
        return this.locationText;
    }

    public final long getLastFixTime() {
        return this.lastFixTime;
    }
}
