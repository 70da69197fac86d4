/*
 * Looks up barbers whose objectId equals the given id, sending a single equality condition through
 * WomanInterface.getBarber and getting a list response back.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberRequest extends RetrofitSpiceRequest<BarberListResponse, WomanInterface> {
    private QueryConditions conditions = new QueryConditions();

    public BarberRequest(String id) {
        super(BarberListResponse.class, WomanInterface.class);
        // The only condition, fixed at construction; no other method adds more.
        conditions.whereEqualTo("objectId", id);
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getBarber(conditions.assembleParameters());
    }
}
