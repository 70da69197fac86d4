/*
 * Runs a main search through RoboSpice: the constructor keeps the query, and loadDataFromNetwork
 * submits it to the RpcProtocol proxy.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.MainSearchResponse;

public class MainSearchRoboSpiceRequest extends RetrofitSpiceRequest<MainSearchResponse, RpcProtocol> {

    private MainSearchRequest request;

    public MainSearchRoboSpiceRequest(MainSearchRequest request) {
        super(MainSearchResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public MainSearchResponse loadDataFromNetwork() throws Exception {
        // Empty or null search text is forwarded without any check here.
        return getService().submitMainSearchRequest(this.request);

    }
}
