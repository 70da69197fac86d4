/*
 * Adapts a collected-item list query for RoboSpice; the constructor fixes the result type, and
 * loadDataFromNetwork forwards the stored query to the RpcProtocol service.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerCollectListResponse;

public class CustomerCollectListRoboSpiceRequest extends RetrofitSpiceRequest<CustomerCollectListResponse, RpcProtocol> {

    private CustomerCollectListRequest request;

    public CustomerCollectListRoboSpiceRequest(CustomerCollectListRequest request) {
        super(CustomerCollectListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerCollectListResponse loadDataFromNetwork() throws Exception {
        // Nothing is validated before submission, so missing page or location values are passed on
        // unchanged.
        return getService().submitCustomerCollectListRequest(this.request);

    }
}
