/*
 * Adapts a ShopDetailRequest to RoboSpice: the constructor keeps it, and loadDataFromNetwork
 * forwards it to RpcProtocol's shop detail call, returning ShopDetailResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.ShopDetailResponse;

public class ShopDetailRoboSpiceRequest extends RetrofitSpiceRequest<ShopDetailResponse, RpcProtocol> {
    private ShopDetailRequest request;

    public ShopDetailRoboSpiceRequest(ShopDetailRequest request) {
        super(ShopDetailResponse.class, RpcProtocol.class);

        this.request = request;
    }

    /**
     * RoboSpice invokes this on execution; exceptions pass straight through.
     */
    @Override
    public ShopDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitShopDetailRequest(request);
    }
}
