// Stands in for AMap's input tips (com.amap.api.services.help.Inputtips): the places Android's Geocoder finds for the typed text.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/** Each tip is one address found by GeocodeSearch; the listener is answered on the main looper. */
public class Inputtips {

    private final Context context;
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing here throws AMapException, and the city is not used, unlike AMap's Inputtips, which
     * searches within it.
     */
    public void requestInputtips(String keyword, String city) throws AMapException {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
                List<Tip> tips = new ArrayList<>();
                for (GeocodeAddress address : result.getGeocodeAddressList()) {
                    // A tip's name is a whole formatted address here.
                    tips.add(new Tip(address.getFormatAddress(), address.getAdcode(), address.getDistrict()));
                }
                listener.onGetInputtips(tips, code);
            }
        });
        search.getFromLocationNameAsyn(new GeocodeQuery(keyword, city));
    }

    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tips, int code);
    }
}
