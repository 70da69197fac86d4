// Stands in for AMap's geocoding search (com.amap.api.services.geocoder.GeocodeSearch): hands on to Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks addresses up with Android's Geocoder away from the main thread and answers the listener on
 * the main looper. The code is 0 on success and non-zero when the lookup failed; the result is never
 * null.
 */
public class GeocodeSearch {

    /** AMap's own coordinate type. */
    public static final String AMAP = "autonavi";

    private static final int FAILED = 1;
    private static final int MAX_RESULTS = 10;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Reverse geocoding: the first address found at the query's point, or none. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        lookup(null, query.getPoint(), new Answer() {
            @Override
            public void on(List<Address> list) {
                RegeocodeAddress address = list == null || list.isEmpty() ? null
                        : new RegeocodeAddress(format(list.get(0)), text(list.get(0).getPostalCode()));
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), list == null ? FAILED : 0);
            }
        });
    }

    /** Geocoding: every address found for the query's name. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        lookup(query.getLocationName(), null, new Answer() {
            @Override
            public void on(List<Address> list) {
                List<GeocodeAddress> addresses = new ArrayList<>();
                if (list != null) {
                    for (Address a : list) {
                        // Android has no AMap adcode; the postal code stands in for it.
                        addresses.add(new GeocodeAddress(format(a), new LatLonPoint(a.getLatitude(),
                                a.getLongitude()), text(a.getSubLocality()), text(a.getPostalCode())));
                    }
                }
                listener.onGeocodeSearched(new GeocodeResult(query, addresses), list == null ? FAILED : 0);
            }
        });
    }

    /**
     * Looks up by name, or by point when name is null, and hands the addresses (null on failure) to
     * the answer on the main looper. From Android 13 the Geocoder's own callback form is used (it
     * does the work off the main thread); before that the blocking form runs on a pool thread.
     */
    private void lookup(final String name, final LatLonPoint point, final Answer answer) {
        // A device may have no Geocoder backend, and then every lookup here fails, unlike AMap,
        // which asks its own web service.
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder.GeocodeListener callback = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    post(answer, list);
                }

                @Override
                public void onError(String message) {
                    post(answer, null);
                }
            };
            if (name != null) {
                geocoder.getFromLocationName(name, MAX_RESULTS, callback);
            } else {
                geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1, callback);
            }
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<Address> list;
                try {
                    list = name != null ? geocoder.getFromLocationName(name, MAX_RESULTS)
                            : geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                } catch (IOException e) {
                    list = null;
                }
                post(answer, list);
            }
        });
    }

    private void post(final Answer answer, final List<Address> list) {
        main.post(new Runnable() {
            @Override
            public void run() {
                answer.on(list);
            }
        });
    }

    /** The address lines joined, or the feature name when there are none. */
    private static String format(Address a) {
        if (a.getMaxAddressLineIndex() < 0) {
            return text(a.getFeatureName());
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            builder.append(text(a.getAddressLine(i)));
        }
        return builder.toString();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private interface Answer {
        void on(List<Address> list);
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
