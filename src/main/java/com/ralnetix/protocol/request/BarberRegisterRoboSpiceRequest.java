/*
 * Lets RoboSpice run a barber registration in the background, forwarding the held request to the
 * RpcProtocol proxy and returning its BarberRegisterResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberRegisterResponse;

public class BarberRegisterRoboSpiceRequest extends RetrofitSpiceRequest<BarberRegisterResponse, RpcProtocol> {

    /**
     * Set once in the constructor and only read when loadDataFromNetwork runs.
     */
    private BarberRegisterRequest request;

    public BarberRegisterRoboSpiceRequest(BarberRegisterRequest request) {
        super(BarberRegisterResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberRegisterResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberRegisterRequest(this.request);

    }
}
