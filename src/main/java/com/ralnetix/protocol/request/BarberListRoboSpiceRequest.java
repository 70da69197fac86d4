/*
 * Runs a BarberListRequest through RpcProtocol.submitBarberListRequest under RoboSpice, returning
 * the BarberListResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberListResponse;

/**
 * <code>BarberListRoboSpiceRequest</code>
 * <p/>
 * 理发师列表
 */
public class BarberListRoboSpiceRequest extends RetrofitSpiceRequest<BarberListResponse, RpcProtocol> {

    private BarberListRequest request;

    public BarberListRoboSpiceRequest(BarberListRequest request) {
        super(BarberListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        // Executed on a RoboSpice worker thread; an exception here is delivered to the request
        // listener rather than thrown to the code that submitted the job.
        return getService().submitBarberListRequest(request);
    }
}
