/*
 * Runs a customer login through RoboSpice in the background, forwarding the stored request to the
 * RpcProtocol proxy and returning the CustomerLoginResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerLoginResponse;

public class CustomerLoginRoboSpiceRequest extends RetrofitSpiceRequest<CustomerLoginResponse, RpcProtocol> {

    /**
     * Assigned only in the constructor and read each time loadDataFromNetwork runs.
     */
    private CustomerLoginRequest request;

    public CustomerLoginRoboSpiceRequest(CustomerLoginRequest request) {
        super(CustomerLoginResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerLoginResponse loadDataFromNetwork() throws Exception {
        return getService().submitCustomerLoginRequest(this.request);

    }
}
