/*
 * Sends a BarberMyWorksSaveRequest, which edits the work named by hairstyleID, to
 * RpcProtocol.submitBarberMyWorksSaveRequest when RoboSpice executes the job.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyWorksSaveResponse;

/**
 * <code>BarberMyWorksSaveRoboSpiceRequest</code>
 * <p/>
 * 修改作品
 */
public class BarberMyWorksSaveRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyWorksSaveResponse, RpcProtocol> {

    /**
     * This is the same object the caller passed in, and it is never replaced after construction.
     */
    private BarberMyWorksSaveRequest request;

    public BarberMyWorksSaveRoboSpiceRequest(BarberMyWorksSaveRequest request) {
        super(BarberMyWorksSaveResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyWorksSaveResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyWorksSaveRequest(request);
    }
}
