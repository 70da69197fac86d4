/*
 * Sends a caller-built CreateOrder to OrderInterface.postOrder and returns the BaseResponse. Only
 * a reference is kept, so changes made to the object before the request runs are what gets sent.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class PostOrderRequest extends RetrofitSpiceRequest<BaseResponse, OrderInterface> {
    private CreateOrder postOrder;

    public PostOrderRequest(CreateOrder postOrder) {
        super(BaseResponse.class, OrderInterface.class);
        this.postOrder = postOrder;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postOrder(postOrder);
    }
}
