/*
 * Runs continuous GPS updates through a LocationManager. a(long, float) adds a GPS status listener
 * and two location listeners delivered on the main looper, and b() removes all three.
 * Satellite-status events store elapsedRealtime in e.i when three or more satellites are used in
 * the fix, and a stop event calls e.b(false). A SecurityException is turned into an error-carrying
 * AMapLocation that is sent to the handler d.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.core.AMapLocException;

import java.util.Iterator;

/**
 * 使用gps库连续定位
 */
public class d {

    public LocationManager a = null;
    /**
     * Registered with a fixed 5000 ms interval and zero minimum distance, whatever the caller
     * passes in.
     */
    LocationListener b = new e(
            this);
    LocationListener c = new f(this);
    a e;
    Context f;
    a.a_2 d;

    private final GpsStatus.Listener g = new g(this);

    d(final Context context,
                      final LocationManager locationManager,
                      final a.a_2 handler, final a fixState) {
        this.f = context;
        this.a = locationManager;
        this.e = fixState;
        this.d = handler;
    }

    /**
     * 开始定位
     *
     * @param gpsInterval gpsInterval
     * @param mMinDistance mMinDistance
     */
    void a( final long gpsInterval, final float mMinDistance) {
        try {
            // Passing the main looper means location callbacks arrive on the main thread,
            // whichever thread calls this method.
            final Looper looper = f.getMainLooper();
            // Prepare only when the thread has no looper, because Looper.prepare() throws on a
            // thread that already has one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // 增加事件监听器
            a.addGpsStatusListener(g);

            a.requestLocationUpdates("gps",
                    gpsInterval, mMinDistance, c, looper);

            a.requestLocationUpdates(
                    "gps",
                    5000L, 0.0F, b,
                    looper);
        } catch (SecurityException e) {

            // Without location permission the failure is not thrown; it is reported asynchronously
            // as a message whose what field is 100.
            Message msg = Message.obtain();

            AMapLocation location = new AMapLocation("");
            AMapLocException exception = new AMapLocException(
                    "获取基站/WiFi信息为空或失败");
            location.setAMapException(exception);
            location.setProvider("gps");

            msg.obj = location;
            msg.what = 100;
            if (d != null) {
                d.sendMessage(msg);
            }

        } catch (Throwable e) {
            // Other failures are only logged, and any registration made before the failure stays
            // in place.
            e.printStackTrace();
        }
    }

    void a() {
    }

    /**
     * 停止定位
     */
    void b() {

        if (c != null){
            a.removeUpdates(c);
        }
        if (g != null) {
            a.removeGpsStatusListener(g);
        }
        if (b != null){
            a.removeUpdates(b);
        }
    }

    private void a(int event, GpsStatus status) {
        switch (event) {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                final int mGpsMaxSatellites = status.getMaxSatellites();
                // Example: 8 satellites with 4 used in the fix gives count 4, which updates e.i
                // below, while 2 used would leave e.i unchanged; the loop also stops once count
                // exceeds the reported maximum.
                int count = 0;
                Iterator<GpsSatellite> it = status.getSatellites().iterator();
                // 统计参与定位的卫星数
                while (it.hasNext() && count <= mGpsMaxSatellites) {
                    if (it.next().usedInFix()) {
                        count++;
                    }
                }

                if (count >= 3) {
                    e.i = SystemClock.elapsedRealtime();
                }

                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                // 一次定位
                break;
            case GpsStatus.GPS_EVENT_STARTED:
                // GPS开启
                break;
            // First-fix and started events change nothing; only a stop calls e.b(false).
            case GpsStatus.GPS_EVENT_STOPPED:
                // GPS停止
                e.b(false);
                break;
        }
    }
}
