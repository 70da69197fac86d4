/*
 * Runs a BarberMyIncomeRequest as a RoboSpice job, forwarding it at execution time to
 * submitBarberMyIncomeRequest on the RpcProtocol service.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyIncomeResponse;

/**
 * <code>BarberMyIncomeRoboSpiceRequest</code>
 * <p/>
 * 理发师收入
 */
public class BarberMyIncomeRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyIncomeResponse, RpcProtocol> {

    private BarberMyIncomeRequest request;

    public BarberMyIncomeRoboSpiceRequest(BarberMyIncomeRequest request) {
        // Declares BarberMyIncomeResponse as the result type and RpcProtocol as the Retrofit
        // interface that the service proxies.
        super(BarberMyIncomeResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyIncomeResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyIncomeRequest(request);
    }
}
