/*
 * Searches barbers through ClassesInterface with a QueryConditions object filled once in the
 * constructor. The conditions are: near the user's location, barbername containing the keywords,
 * and the given limit and skip.
 */
package com.ralnetix.common.network.request.search;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class SearchBarberRequest3 extends RetrofitSpiceRequest<BarberListResponse,ClassesInterface>{

    private QueryConditions conditions = new QueryConditions();

    public SearchBarberRequest3(String keywords,User user, int limit, int skip) {
        super(BarberListResponse.class, ClassesInterface.class);
        // user must be non-null; the location is fixed at construction.
        conditions.whereNear("location", new AVGeoPoint(user.getLatitude(),user.getLongitude()));
        conditions.whereContains("barbername", keywords);
        conditions.setLimit(limit);
        conditions.setSkip(skip);
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        // assembleParameters converts the conditions set in the constructor into the parameters
        // that getBarber sends.
        return getService().getBarber(conditions.assembleParameters());
    }

}
