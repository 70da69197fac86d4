/*
 * Wraps a paged comment list query for RoboSpice, forwarding it to the RpcProtocol proxy and
 * returning the resulting OrderCommentListResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.OrderCommentListResponse;

public class OrderCommentListRoboSpiceRequest extends RetrofitSpiceRequest<OrderCommentListResponse, RpcProtocol> {

    private OrderCommentListRequest request;

    public OrderCommentListRoboSpiceRequest(OrderCommentListRequest request) {
        // Sets the expected result type and the Retrofit interface used by getService.
        super(OrderCommentListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public OrderCommentListResponse loadDataFromNetwork() throws Exception {
        return getService().submitOrderCommentListRequest(this.request);

    }
}
