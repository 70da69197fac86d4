/*
 * Fetches hair styles sorted by a caller-given order string, with no where filter, skip or limit
 * set here.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class HairStyleSortRequest extends RetrofitSpiceRequest<HairStyleListResponse, ClassesInterface> {
    private QueryConditions conditions = new QueryConditions();

    public HairStyleSortRequest(String order) {
        super(HairStyleListResponse.class, ClassesInterface.class);
        // The string goes to setOrder unchanged, so it can name several comma-separated keys.
        conditions.setOrder(order);
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getHairStyle(conditions.assembleParameters());
    }
}
