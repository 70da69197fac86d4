/*
 * Lets RoboSpice fetch the main banner data in the background, forwarding the stored request to
 * the RpcProtocol proxy.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.MainBannerResponse;

public class MainBannerRoboSpiceRequest extends RetrofitSpiceRequest<MainBannerResponse, RpcProtocol> {

    private MainBannerRequest request;

    public MainBannerRoboSpiceRequest(MainBannerRequest request) {
        super(MainBannerResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public MainBannerResponse loadDataFromNetwork() throws Exception {
        // Exceptions from the call propagate to RoboSpice, which reports them as failures.
        return getService().submitMainBannerRequest(this.request);

    }
}
