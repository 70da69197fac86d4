/*
 * Runs a SystemSevenbullTokenRequest through RoboSpice; loadDataFromNetwork submits it via
 * RpcProtocol's token call and returns the SystemSevenbullTokenResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;

public class SystemSevenbullTokenRoboSpiceRequest extends RetrofitSpiceRequest<SystemSevenbullTokenResponse, RpcProtocol> {
    /**
     * Kept even though the request type declares no fields, since the service method takes it as
     * its argument.
     */
    private SystemSevenbullTokenRequest request;

    public SystemSevenbullTokenRoboSpiceRequest(SystemSevenbullTokenRequest request) {
        super(SystemSevenbullTokenResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public SystemSevenbullTokenResponse loadDataFromNetwork() throws Exception {
        return getService().submitSystemSevenbullTokenRequest(request);
    }
}
