/*
 * Wraps a hairstyle recommendation query for RoboSpice, which calls loadDataFromNetwork in the
 * background and hands the HairStyleRecommendResponse to listeners.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;

public class HairStyleRecommendRoboSpiceRequest extends RetrofitSpiceRequest<HairStyleRecommendResponse, RpcProtocol> {

    private HairStyleRecommendRequest request;

    public HairStyleRecommendRoboSpiceRequest(HairStyleRecommendRequest request) {
        super(HairStyleRecommendResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public HairStyleRecommendResponse loadDataFromNetwork() throws Exception {
        // Filtering, ordering and paging are not applied here; the stored query is forwarded
        // unchanged.
        return getService().submitHairStyleRecommendRequest(this.request);

    }
}
