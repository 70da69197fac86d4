/*
 * Bridges a ShopListRequest to RoboSpice; loadDataFromNetwork forwards the stored request to
 * RpcProtocol's shop list call and returns its ShopListResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.ShopListResponse;

public class ShopListRoboSpiceRequest extends RetrofitSpiceRequest<ShopListResponse, RpcProtocol> {
    private ShopListRequest request;

    public ShopListRoboSpiceRequest(ShopListRequest request) {
        // Tells RoboSpice the result type and the Retrofit interface that getService() returns.
        super(ShopListResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        return getService().submitShopListRequest(request);
    }
}
