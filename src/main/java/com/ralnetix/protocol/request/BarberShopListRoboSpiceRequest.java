/*
 * Adapts a BarberShopListRequest to RoboSpice, which calls loadDataFromNetwork in its service and
 * passes the BarberShopListResponse to listeners.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberShopListResponse;

public class BarberShopListRoboSpiceRequest extends RetrofitSpiceRequest<BarberShopListResponse, RpcProtocol> {

    private BarberShopListRequest request;

    public BarberShopListRoboSpiceRequest(BarberShopListRequest request) {
        super(BarberShopListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberShopListResponse loadDataFromNetwork() throws Exception {
        // The request is passed on even though its class adds no fields, because the submit method
        // takes it.
        return getService().submitBarberShopListRequest(this.request);

    }
}
