/*
 * Searches barbers by a keyword tag near the user's location through DistanceInterface. The
 * constructor builds a BarberSearchWhere that holds a SearchWhere for the keyword and a
 * DistanceWhere for the user's coordinates. loadDataFromNetwork passes limit, skip and that
 * object's toString() text, in that argument order, to getSearchBarberList.
 */
package com.ralnetix.common.network.request.search;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.distanceorder.DistanceWhere;
import com.ralnetix.common.network.requestInterface.DistanceInterface;

public class SearchBarberRequest2 extends RetrofitSpiceRequest<BarberListResponse,DistanceInterface>{
    private BarberSearchWhere barberSearchWhere;
    private int limit,skip;
    public SearchBarberRequest2(String keywords,User user, int limit, int skip) {
        super(BarberListResponse.class, DistanceInterface.class);
        barberSearchWhere = new BarberSearchWhere(keywords,user);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getSearchBarberList(limit,skip,barberSearchWhere.toString());
    }

    public static class BarberSearchWhere extends BaseGsonWhere{
        private SearchWhere tags;
        private DistanceWhere location;

        /**
         * The keyword becomes a one-element $in list under tags. user must be non-null, and its
         * position is read only here.
         */
        public BarberSearchWhere(String tags,User user) {
            this.tags = new SearchWhere(tags);
            this.location = new DistanceWhere(user.getLatitude(),user.getLongitude());
        }
    }
}
