/*
 * Submits an order comment through RoboSpice, which runs loadDataFromNetwork in the background and
 * delivers the OrderCommentResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.OrderCommentResponse;

public class OrderCommentRoboSpiceRequest extends RetrofitSpiceRequest<OrderCommentResponse, RpcProtocol> {

    private OrderCommentRequest request;

    public OrderCommentRoboSpiceRequest(OrderCommentRequest request) {
        super(OrderCommentResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public OrderCommentResponse loadDataFromNetwork() throws Exception {
        // The whole comment, including its image list, is forwarded in a single call.
        return getService().submitOrderCommentRequest(this.request);

    }
}
