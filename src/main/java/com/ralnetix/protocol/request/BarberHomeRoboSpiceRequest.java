/*
 * RoboSpice job for the barber home call: loadDataFromNetwork passes the stored BarberHomeRequest
 * to RpcProtocol.submitBarberHomeRequest and returns the result.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberHomeResponse;

/**
 * <code>BarberHomeRoboSpiceRequest</code>
 * <p/>
 * 理发师首页
 */
public class BarberHomeRoboSpiceRequest extends RetrofitSpiceRequest<BarberHomeResponse, RpcProtocol> {

    private BarberHomeRequest request;

    public BarberHomeRoboSpiceRequest(BarberHomeRequest request) {
        super(BarberHomeResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberHomeResponse loadDataFromNetwork() throws Exception {
        // getService() is the RpcProtocol proxy supplied by the Retrofit spice service that the
        // job runs in.
        return getService().submitBarberHomeRequest(request);
    }
}
