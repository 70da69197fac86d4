/*
 * Runs a BarberPersonDetailRequest under RoboSpice, passing it to submitBarberPersonDetailRequest
 * and returning the BarberPersonDetailResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberPersonDetailResponse;

/**
 * <code>BarberPersonDetailRoboSpiceRequest</code>
 * <p/>
 * 理发师详细信息
 */
public class BarberPersonDetailRoboSpiceRequest extends RetrofitSpiceRequest<BarberPersonDetailResponse, RpcProtocol> {

    private BarberPersonDetailRequest request;

    public BarberPersonDetailRoboSpiceRequest(BarberPersonDetailRequest request) {
        super(BarberPersonDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberPersonDetailResponse loadDataFromNetwork() throws Exception {
        // Unlike BarberDetailRoboSpiceRequest, the request forwarded here carries no barber id or
        // coordinates of its own.
        return getService().submitBarberPersonDetailRequest(request);
    }
}
