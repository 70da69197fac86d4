/*
 * Changes an order's status through OrderInterface.putOrderStatus, using the id and PutOrderStatus
 * body given at construction, and returns the server's BaseResponse.
 */
package com.ralnetix.common.network.request.barber;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.barber.PutOrderStatus;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class PutOrderStatusRequest extends RetrofitSpiceRequest<BaseResponse, OrderInterface> {
    /**
     * Identifies the order to update; no check is made before it is sent.
     */
    private String id;
    /**
     * Sent as the request body; the request holds a reference to it, not a copy.
     */
    private PutOrderStatus putOrderStatus;

    public PutOrderStatusRequest(String id, PutOrderStatus putOrderStatus) {
        super(BaseResponse.class, OrderInterface.class);
        this.id = id;
        this.putOrderStatus = putOrderStatus;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putOrderStatus(id, putOrderStatus);
    }
}
