/*
 * Wraps a SystemJPushRegistrationRequest as a RoboSpice job: the constructor stores it, and
 * loadDataFromNetwork submits it through RpcProtocol's registration call and returns the
 * SystemJPushRegistrationResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.SystemJPushRegistrationResponse;

public class SystemJPushRegistrationRoboSpiceRequest extends RetrofitSpiceRequest<SystemJPushRegistrationResponse, RpcProtocol> {
    private SystemJPushRegistrationRequest request;

    public SystemJPushRegistrationRoboSpiceRequest(SystemJPushRegistrationRequest request) {
        // Declares the response type and the Retrofit interface; RoboSpice supplies the
        // RpcProtocol instance that getService() returns.
        super(SystemJPushRegistrationResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public SystemJPushRegistrationResponse loadDataFromNetwork() throws Exception {
        return getService().submitSystemJPushRegistrationRequest(request);
    }
}
