/*
 * Submits a BarberLoginRequest via RpcProtocol.submitBarberLoginRequest when RoboSpice runs the
 * job; the constructor only stores the request and declares the result and interface types.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberLoginResponse;

/**
 * <code>BarberLoginRoboSpiceRequest</code>
 * <p/>
 * 理发师登录
 */
public class BarberLoginRoboSpiceRequest extends RetrofitSpiceRequest<BarberLoginResponse, RpcProtocol> {

    /**
     * Not copied, so the field values read at execution time are the object's current ones.
     */
    private BarberLoginRequest request;

    public BarberLoginRoboSpiceRequest(BarberLoginRequest request) {
        super(BarberLoginResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberLoginResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberLoginRequest(request);
    }
}
