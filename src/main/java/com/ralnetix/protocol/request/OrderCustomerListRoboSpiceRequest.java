/*
 * Runs an OrderCustomerListRequest through RoboSpice: the constructor keeps the request, and
 * loadDataFromNetwork sends it via the RpcProtocol list call, yielding an
 * OrderCustomerListResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.OrderCustomerListResponse;

public class OrderCustomerListRoboSpiceRequest extends RetrofitSpiceRequest<OrderCustomerListResponse, RpcProtocol> {
    private OrderCustomerListRequest request;

    public OrderCustomerListRoboSpiceRequest(OrderCustomerListRequest request) {
        super(OrderCustomerListResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public OrderCustomerListResponse loadDataFromNetwork() throws Exception {
        // Whatever the service call throws propagates out of this method to RoboSpice.
        return getService().submitOrderCustomerListRequest(request);
    }
}
