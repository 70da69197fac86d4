/*
 * Wraps a profile update for RoboSpice; loadDataFromNetwork passes the stored request to the
 * RpcProtocol proxy and returns its CustomerDetailUpdateResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerDetailUpdateResponse;

public class CustomerDetailUpdateRoboSpiceRequest extends RetrofitSpiceRequest<CustomerDetailUpdateResponse, RpcProtocol> {

    private CustomerDetailUpdateRequest request;

    public CustomerDetailUpdateRoboSpiceRequest(CustomerDetailUpdateRequest request) {
        super(CustomerDetailUpdateResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerDetailUpdateResponse loadDataFromNetwork() throws Exception {
        // Null fields in the update are passed on unchanged; nothing here merges them with
        // existing profile data.
        return getService().submitCustomerDetailUpdateRequest(this.request);

    }
}
