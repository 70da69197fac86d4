/*
 * Runs a BarberRegisterDetailRequest through RoboSpice: the constructor records the request, and
 * the base class supplies the RpcProtocol service used in loadDataFromNetwork.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberRegisterDetailResponse;

public class BarberRegisterDetailRoboSpiceRequest extends RetrofitSpiceRequest<BarberRegisterDetailResponse, RpcProtocol> {

    private BarberRegisterDetailRequest request;

    public BarberRegisterDetailRoboSpiceRequest(BarberRegisterDetailRequest request) {
        // The response class types the result delivered to listeners; RpcProtocol.class names the
        // interface whose proxy getService returns.
        super(BarberRegisterDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberRegisterDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberRegisterDetailRequest(this.request);

    }
}
