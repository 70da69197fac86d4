/*
 * Adapts a customer security-code request to RoboSpice so it runs off the calling thread and
 * yields a CustomerSecurityCodeResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerSecurityCodeResponse;

public class CustomerSecurityCodeRoboSpiceRequest extends RetrofitSpiceRequest<CustomerSecurityCodeResponse, RpcProtocol> {

    private CustomerSecurityCodeRequest request;

    public CustomerSecurityCodeRoboSpiceRequest(CustomerSecurityCodeRequest request) {
        super(CustomerSecurityCodeResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerSecurityCodeResponse loadDataFromNetwork() throws Exception {
        // The phone number is forwarded unchecked; an empty or null value reaches the RpcProtocol
        // call as it is.
        return getService().submitCustomerSecurityCodeRequest(this.request);

    }
}
