/*
 * Fetches a page of barbers with one fixed position value near the given user's location through
 * DistanceInterface. The where object pairs the position with a DistanceWhere built from the
 * user's coordinates at construction. loadDataFromNetwork sends the where object's toString() text
 * with limit and skip.
 */
package com.ralnetix.common.network.request.privatemode;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.distanceorder.DistanceWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

/**
 * 总监级发型师，依靠距离排序
 * 
 */
public class PrivateDistanceBarberRequest extends RetrofitSpiceRequest<BarberListResponse, DistanceInterface>{

    private int limit,skip;
    private BarberPositionWhere where;

    /**
     * user must be non-null; its latitude and longitude are copied once here, so later changes to
     * the user do not affect this request.
     */
    public PrivateDistanceBarberRequest(User user, int limit, int skip) {
        super(BarberListResponse.class, DistanceInterface.class);
        where = new BarberPositionWhere("总监",user);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getPrivateDistanceBarber(where.toString(), limit, skip);
    }

    public static class BarberPositionWhere extends BaseGsonWhere {

        private String position;
        private DistanceWhere location;

        public BarberPositionWhere(String position, User user) {
            this.position = position;
            this.location = new DistanceWhere(user.getLatitude(), user.getLongitude());
        }
    }
}
