/*
 * Wraps a BarberSecurityCodeRequest for RoboSpice so the security-code call runs off the calling
 * thread and yields a BarberSecurityCodeResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberSecurityCodeResponse;

public class BarberSecurityCodeRoboSpiceRequest extends RetrofitSpiceRequest<BarberSecurityCodeResponse, RpcProtocol> {

    private BarberSecurityCodeRequest request;

    public BarberSecurityCodeRoboSpiceRequest(BarberSecurityCodeRequest request) {
        super(BarberSecurityCodeResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberSecurityCodeResponse loadDataFromNetwork() throws Exception {
        // getService returns the proxy that RoboSpice provides, so this method runs only when the
        // framework executes the request.
        return getService().submitBarberSecurityCodeRequest(this.request);

    }
}
