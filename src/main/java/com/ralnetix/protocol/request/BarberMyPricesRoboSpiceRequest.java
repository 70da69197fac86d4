/*
 * RoboSpice job for the prices call; since BarberMyPricesRequest declares no fields, the request
 * sent carries only what it inherits from RequestBase.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyPricesResponse;

/**
 * <code>BarberMyPricesRoboSpiceRequest</code>
 * <p/>
 * 我的定价
 */
public class BarberMyPricesRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyPricesResponse, RpcProtocol> {

    private BarberMyPricesRequest request;

    public BarberMyPricesRoboSpiceRequest(BarberMyPricesRequest request) {
        super(BarberMyPricesResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyPricesResponse loadDataFromNetwork() throws Exception {
        // Exceptions from the call propagate so RoboSpice can report the failure.
        return getService().submitBarberMyPricesRequest(request);
    }
}
