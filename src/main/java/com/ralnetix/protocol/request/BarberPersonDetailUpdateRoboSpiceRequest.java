/*
 * Submits profile changes held in a BarberPersonDetailUpdateRequest through
 * RpcProtocol.submitBarberPersonDetailUpdateRequest when RoboSpice executes the job, returning the
 * BarberPersonDetailUpdateResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberPersonDetailUpdateResponse;

/**
 * <code>BarberPersonDetailUpdateRoboSpiceRequest</code>
 * <p/>
 * 修改理发师详细信息
 */
public class BarberPersonDetailUpdateRoboSpiceRequest extends RetrofitSpiceRequest<BarberPersonDetailUpdateResponse, RpcProtocol> {

    /**
     * Referenced, not copied; field values are read only when the job runs, so later edits still
     * go out.
     */
    private BarberPersonDetailUpdateRequest request;

    public BarberPersonDetailUpdateRoboSpiceRequest(BarberPersonDetailUpdateRequest request) {
        super(BarberPersonDetailUpdateResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberPersonDetailUpdateResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberPersonDetailUpdateRequest(request);
    }
}
