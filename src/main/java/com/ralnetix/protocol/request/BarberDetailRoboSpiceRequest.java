/*
 * Sends a BarberDetailRequest through RpcProtocol.submitBarberDetailRequest when RoboSpice
 * executes it, returning the BarberDetailResponse unchanged.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberDetailResponse;

/**
 * <code>BarberDetailRoboSpiceRequest</code>
 * <p/>
 * 理发师详细信息
 */
public class BarberDetailRoboSpiceRequest extends RetrofitSpiceRequest<BarberDetailResponse, RpcProtocol> {

    private BarberDetailRequest request;

    public BarberDetailRoboSpiceRequest(BarberDetailRequest request) {
        // The response class types the result, and the interface class tells the Retrofit spice
        // service which proxy getService() returns.
        super(BarberDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberDetailRequest(request);
    }
}
