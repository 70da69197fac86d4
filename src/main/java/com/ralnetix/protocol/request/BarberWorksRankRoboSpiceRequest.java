/*
 * Wraps a paged works-rank query for RoboSpice, forwarding it unchanged to the RpcProtocol proxy
 * and returning the BarberWorksRankResponse it produces.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberWorksRankResponse;

public class BarberWorksRankRoboSpiceRequest extends RetrofitSpiceRequest<BarberWorksRankResponse, RpcProtocol> {

    private BarberWorksRankRequest request;

    public BarberWorksRankRoboSpiceRequest(BarberWorksRankRequest request) {
        super(BarberWorksRankResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberWorksRankResponse loadDataFromNetwork() throws Exception {
        // No paging logic lives here; page index and page size come only from the wrapped request.
        return getService().submitBarberWorksRankRequest(this.request);

    }
}
