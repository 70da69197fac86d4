/*
 * Wraps a BarberForgetpwdRequest for RoboSpice; the request object is held until execution, then
 * handed to submitBarberForgetpwdRequest, and its response is returned.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberForgetpwdResponse;

/**
 * <code>BarberForgetpwdRoboSpiceRequest</code>
 * <p/>
 * 理发师忘记密码
 */
public class BarberForgetpwdRoboSpiceRequest extends RetrofitSpiceRequest<BarberForgetpwdResponse, RpcProtocol> {

    /**
     * Holds the caller's object by reference, so fields changed before execution are what gets
     * sent.
     */
    private BarberForgetpwdRequest request;

    public BarberForgetpwdRoboSpiceRequest(BarberForgetpwdRequest request) {
        super(BarberForgetpwdResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberForgetpwdResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberForgetpwdRequest(request);
    }
}
