/*
 * Requests barbers tied to one hair style near the user through getDistanceBarberList. It sends a
 * where with two conditions: the hair-style id under ohairstyleids and the user's location. As in
 * the plain barber request, coordinates are captured at construction, and limit and skip go
 * through unchanged.
 */
package com.ralnetix.common.network.request.distanceorder;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

import java.util.ArrayList;
import java.util.List;

public class HairStyleBarberDistanceRequest extends RetrofitSpiceRequest<BarberListResponse, DistanceInterface> {

    private HairBarberWhere hairBarberWhere;

    private int limit;

    private int skip;

    public HairStyleBarberDistanceRequest(String oId, User user, int limit, int skip) {
        super(BarberListResponse.class, DistanceInterface.class);
        hairBarberWhere = new HairBarberWhere(oId, user.getLatitude(), user.getLongitude());
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        // This service method takes limit and skip first and the where string last.
        return getService().getDistanceBarberList(limit, skip, hairBarberWhere.toString());
    }

    public static class HairBarberWhere extends BaseGsonWhere {
        private IncludeWhere ohairstyleids;
        private DistanceWhere location;

        public HairBarberWhere(String oId, double latitude, double longitude) {
            // IncludeWhere takes a list, so the one id is wrapped as a single-element list.
            List<String> list = new ArrayList<>();
            list.add(oId);
            ohairstyleids = new IncludeWhere(list);
            this.location = new DistanceWhere(latitude, longitude);
        }
    }
}
