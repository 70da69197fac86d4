/*
 * Wraps a ShopRecommendListRequest for RoboSpice; when run, loadDataFromNetwork passes the kept
 * request to RpcProtocol's recommend list call and returns the ShopRecommendListResponse it gives.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.ShopRecommendListResponse;

public class ShopRecommendListRoboSpiceRequest extends RetrofitSpiceRequest<ShopRecommendListResponse, RpcProtocol> {
    /**
     * Stored by reference, not copied, so edits made before execution reach the call.
     */
    private ShopRecommendListRequest request;

    public ShopRecommendListRoboSpiceRequest(ShopRecommendListRequest request) {
        super(ShopRecommendListResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public ShopRecommendListResponse loadDataFromNetwork() throws Exception {
        return getService().submitShopRecommendListRequest(request);
    }
}
