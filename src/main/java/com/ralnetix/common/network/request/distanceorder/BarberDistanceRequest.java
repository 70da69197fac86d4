/*
 * Requests barbers around the user's position through DistanceInterface.getDistanceBarberList and
 * passes limit and skip through unchanged. The user's latitude and longitude are copied into the
 * where object at construction. A position change after that point is not seen, and a null user
 * throws right away.
 */
package com.ralnetix.common.network.request.distanceorder;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class BarberDistanceRequest extends RetrofitSpiceRequest<BarberListResponse, DistanceInterface> {
    private BarberDistanceWhere barberDistanceWhere;

    private int limit;

    private int skip;

    public BarberDistanceRequest(User user, int limit, int skip) {
        super(BarberListResponse.class, DistanceInterface.class);
        barberDistanceWhere = new BarberDistanceWhere(user.getLatitude(), user.getLongitude());
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getDistanceBarberList(limit, skip, barberDistanceWhere.toString());
    }

    /**
     * Its toString() supplies the where text, and its only condition is the location built from
     * the two coordinates.
     */
    public static class BarberDistanceWhere extends BaseGsonWhere {
        private DistanceWhere location;

        public BarberDistanceWhere(double latitude, double longitude) {
            this.location = new DistanceWhere(latitude, longitude);
        }
    }
}
