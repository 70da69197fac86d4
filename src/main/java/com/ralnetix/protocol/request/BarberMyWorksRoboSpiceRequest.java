/*
 * Runs a paged BarberMyWorksRequest under RoboSpice, forwarding it to submitBarberMyWorksRequest
 * and returning the BarberMyWorksResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyWorksResponse;

/**
 * <code>BarberMyWorksRoboSpiceRequest</code>
 * <p/>
 * 我的作品
 */
public class BarberMyWorksRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyWorksResponse, RpcProtocol> {

    private BarberMyWorksRequest request;

    public BarberMyWorksRoboSpiceRequest(BarberMyWorksRequest request) {
        super(BarberMyWorksResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyWorksResponse loadDataFromNetwork() throws Exception {
        // Called on a RoboSpice worker thread; any exception is reported to the listener as a
        // failure.
        return getService().submitBarberMyWorksRequest(request);
    }
}
