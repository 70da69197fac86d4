/*
 * Adapts a product-list request for RoboSpice, which calls loadDataFromNetwork in the background
 * and delivers the typed response.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberProductListResponse;

public class BarberProductListRoboSpiceRequest extends RetrofitSpiceRequest<BarberProductListResponse, RpcProtocol> {

    private BarberProductListRequest request;

    public BarberProductListRoboSpiceRequest(BarberProductListRequest request) {
        super(BarberProductListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberProductListResponse loadDataFromNetwork() throws Exception {
        // The call goes through the RpcProtocol proxy; any exception it throws surfaces as a
        // RoboSpice failure.
        return getService().submitBarberProductListRequest(this.request);

    }
}
