/*
 * Submits a new work described by a BarberMyWorksAddRequest through
 * RpcProtocol.submitBarberMyWorksAddRequest when RoboSpice executes the job.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyWorksAddResponse;

/**
 * <code>BarberMyWorksAddRoboSpiceRequest</code>
 * <p/>
 * 添加理发师作品
 */
public class BarberMyWorksAddRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyWorksAddResponse, RpcProtocol> {

    /**
     * Held by reference, so edits to its image URL list before execution change what is sent.
     */
    private BarberMyWorksAddRequest request;

    public BarberMyWorksAddRoboSpiceRequest(BarberMyWorksAddRequest request) {
        super(BarberMyWorksAddResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyWorksAddResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyWorksAddRequest(request);
    }
}
