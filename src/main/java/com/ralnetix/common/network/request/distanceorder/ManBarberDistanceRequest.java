/*
 * Requests barbers filtered by a services condition and the user's location through
 * getManDistanceBarberList. Unlike the other distance requests, the caller builds the
 * BarberManWhere and passes it in. The call takes the where string first, then limit and skip.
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

public class ManBarberDistanceRequest extends RetrofitSpiceRequest<BarberListResponse, DistanceInterface> {
    private BarberManWhere barberManWhere;

    private int limit;

    private int skip;

    public ManBarberDistanceRequest(BarberManWhere barberManWhere, int limit, int skip) {
        super(BarberListResponse.class, DistanceInterface.class);
        this.barberManWhere = barberManWhere;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getManDistanceBarberList(barberManWhere.toString(), limit, skip);
    }

    public static class BarberManWhere extends BaseGsonWhere {
        private IncludeWhere services;
        private DistanceWhere location;
        /**
         * inWhere becomes the only entry of the services list. The user's coordinates are read
         * here, so a null user throws at construction rather than at execution.
         */
        public BarberManWhere(String inWhere, User mUser) {
            List<String> list = new ArrayList<>();
            list.add(inWhere);
            services = new IncludeWhere(list);
            this.location = new DistanceWhere(mUser.getLatitude(), mUser.getLongitude());
        }
    }

}
