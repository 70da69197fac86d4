/*
 * Loads one page of barbers through WomanInterface.getBarberList. The order key, page size and
 * offset are fixed at construction and sent unchanged each time the request runs.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberListRequest extends RetrofitSpiceRequest<BarberListResponse, WomanInterface> {

    private String order;
    private int limit;
    private int skip;

    public BarberListRequest(String order, int limit, int skip) {
        super(BarberListResponse.class, WomanInterface.class);
        this.order = order;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        // The raw order string goes through OrderUtils.getOrder before it is sent. The service
        // takes limit before skip, while the constructor takes skip last.
        return getService().getBarberList(this.limit, this.skip,
                OrderUtils.getOrder(this.order));
    }
}
