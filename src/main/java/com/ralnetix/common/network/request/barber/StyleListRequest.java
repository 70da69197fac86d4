/*
 * Fetches hair styles whose ooriginalid equals the given id, using the same getHairStyle call as
 * the contained-in variant but with an equality condition instead.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class StyleListRequest extends RetrofitSpiceRequest<HairStyleListResponse, ClassesInterface> {
    private QueryConditions conditions;

    public StyleListRequest(String objectId) {
        super(HairStyleListResponse.class, ClassesInterface.class);
        conditions = new QueryConditions();
        // The condition is only stored here; assembleParameters in loadDataFromNetwork turns it
        // into the query parameters each time the request executes.
        conditions.whereEqualTo("ooriginalid", objectId);
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getHairStyle(conditions.assembleParameters());
    }
}
