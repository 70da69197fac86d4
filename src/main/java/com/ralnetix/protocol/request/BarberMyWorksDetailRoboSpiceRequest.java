/*
 * Fetches one work's details: the stored BarberMyWorksDetailRequest goes to
 * RpcProtocol.submitBarberMyWorksDetailRequest when RoboSpice runs loadDataFromNetwork.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyWorksDetailResponse;

/**
 * <code>BarberMyWorksDetailRoboSpiceRequest</code>
 * <p/>
 * 理发师作品详细信息
 */
public class BarberMyWorksDetailRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyWorksDetailResponse, RpcProtocol> {

    private BarberMyWorksDetailRequest request;

    public BarberMyWorksDetailRoboSpiceRequest(BarberMyWorksDetailRequest request) {
        // The response class types the result, and the RpcProtocol class selects the Retrofit
        // interface that getService() returns.
        super(BarberMyWorksDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyWorksDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyWorksDetailRequest(request);
    }
}
