/*
 * Fetches the first three hairstyles sorted by shouchangs in descending order, through
 * ClassesInterface.getHairStyle. The query conditions are built once in the constructor.
 * loadDataFromNetwork turns them into a parameter map with assembleParameters and passes it as the
 * @QueryMap argument.
 */
package com.ralnetix.common.network.request.woman;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class HairStyleTop3Request extends RetrofitSpiceRequest<HairStyleListResponse, ClassesInterface> {
    private QueryConditions queryConditions = new QueryConditions();

    public HairStyleTop3Request() {
        super(HairStyleListResponse.class, ClassesInterface.class);
        queryConditions.addDescendingOrder("shouchangs");
        queryConditions.setLimit(3);
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getHairStyle(queryConditions.assembleParameters());
    }
}
