/*
 * Carries an OrderRepayRequest into RoboSpice; on execution it hands the stored request to
 * RpcProtocol's repay call and returns that call's OrderRepayResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.OrderRepayResponse;

public class OrderRepayRoboSpiceRequest extends RetrofitSpiceRequest<OrderRepayResponse, RpcProtocol> {
    /**
     * Set once in the constructor and read only in loadDataFromNetwork.
     */
    private OrderRepayRequest request;

    public OrderRepayRoboSpiceRequest(OrderRepayRequest request) {
        super(OrderRepayResponse.class, RpcProtocol.class);

        this.request = request;
    }

    @Override
    public OrderRepayResponse loadDataFromNetwork() throws Exception {
        return getService().submitOrderRepayRequest(request);
    }
}
