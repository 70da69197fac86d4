/*
 * Wraps an OrderCreateRequest in a RoboSpice request whose network step passes it unchanged to the
 * RpcProtocol order-creation call and returns the OrderCreateResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.OrderCreateResponse;

public class OrderCreateRoboSpiceRequest extends RetrofitSpiceRequest<OrderCreateResponse, RpcProtocol> {
    private OrderCreateRequest request;

    public OrderCreateRoboSpiceRequest(OrderCreateRequest request) {
        // Result type, and the Retrofit interface that getService() is typed to.
        super(OrderCreateResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public OrderCreateResponse loadDataFromNetwork() throws Exception {
        return getService().submitOrderCreateRequest(request);
    }
}
