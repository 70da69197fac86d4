/*
 * Runs a works-rank detail lookup through RoboSpice: construction records the request and result
 * type, and loadDataFromNetwork submits it through the RpcProtocol proxy.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberWorksRankDetailResponse;

public class BarberWorksRankDetailRoboSpiceRequest extends RetrofitSpiceRequest<BarberWorksRankDetailResponse, RpcProtocol> {

    private BarberWorksRankDetailRequest request;

    public BarberWorksRankDetailRoboSpiceRequest(BarberWorksRankDetailRequest request) {
        // The response class passed here is the type RoboSpice expects back and delivers to
        // listeners.
        super(BarberWorksRankDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberWorksRankDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberWorksRankDetailRequest(this.request);

    }
}
