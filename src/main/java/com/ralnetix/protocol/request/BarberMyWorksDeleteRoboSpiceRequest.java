/*
 * RoboSpice job that passes a BarberMyWorksDeleteRequest, identifying a work by hairstyleID, to
 * submitBarberMyWorksDeleteRequest and returns the BarberMyWorksDeleteResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyWorksDeleteResponse;

/**
 * <code>BarberMyWorksDeleteRoboSpiceRequest</code>
 * <p/>
 * 删除理发师作品
 */
public class BarberMyWorksDeleteRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyWorksDeleteResponse, RpcProtocol> {

    private BarberMyWorksDeleteRequest request;

    public BarberMyWorksDeleteRoboSpiceRequest(BarberMyWorksDeleteRequest request) {
        super(BarberMyWorksDeleteResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyWorksDeleteResponse loadDataFromNetwork() throws Exception {
        // Nothing here checks hairstyleID; a null id is forwarded as is.
        return getService().submitBarberMyWorksDeleteRequest(request);
    }
}
