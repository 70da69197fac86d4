/*
 * Fetches customer details through RoboSpice, which runs loadDataFromNetwork off the caller's
 * thread and delivers the CustomerDetailResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerDetailResponse;

public class CustomerDetailRoboSpiceRequest extends RetrofitSpiceRequest<CustomerDetailResponse, RpcProtocol> {

    private CustomerDetailRequest request;

    public CustomerDetailRoboSpiceRequest(CustomerDetailRequest request) {
        super(CustomerDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerDetailResponse loadDataFromNetwork() throws Exception {
        // The field-less request is still forwarded, because the submit method's signature
        // requires it.
        return getService().submitCustomerDetailRequest(this.request);

    }
}
