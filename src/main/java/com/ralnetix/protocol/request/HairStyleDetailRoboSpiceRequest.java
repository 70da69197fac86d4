/*
 * Executes a hairstyle detail lookup through RoboSpice, passing the held request to the
 * RpcProtocol proxy and returning a HairStyleDetailResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.HairStyleDetailResponse;

public class HairStyleDetailRoboSpiceRequest extends RetrofitSpiceRequest<HairStyleDetailResponse, RpcProtocol> {

    private HairStyleDetailRequest request;

    public HairStyleDetailRoboSpiceRequest(HairStyleDetailRequest request) {
        // Declares the result type and the Retrofit interface whose proxy getService later
        // returns.
        super(HairStyleDetailResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public HairStyleDetailResponse loadDataFromNetwork() throws Exception {
        return getService().submitHairStyleDetailRequest(this.request);

    }
}
