/*
 * Submits one collect action through RoboSpice, which runs loadDataFromNetwork in the background
 * and delivers the resulting CustomerCollectResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerCollectResponse;

public class CustomerCollectRoboSpiceRequest extends RetrofitSpiceRequest<CustomerCollectResponse, RpcProtocol> {

    private CustomerCollectRequest request;

    public CustomerCollectRoboSpiceRequest(CustomerCollectRequest request) {
        super(CustomerCollectResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerCollectResponse loadDataFromNetwork() throws Exception {
        // The stored request is forwarded as it is; its Boolean action flag may still be null at
        // this point.
        return getService().submitCustomerCollectRequest(this.request);

    }
}
