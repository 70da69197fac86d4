/*
 * Loads a single Order by its id through OrderInterface.getOrder. The id is stored at construction
 * and passed as given, with no where object.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class OrderRequest extends RetrofitSpiceRequest<Order, OrderInterface> {
    private String orderid;

    public OrderRequest(String orderid) {
        super(Order.class, OrderInterface.class);
        this.orderid = orderid;
    }

    @Override
    public Order loadDataFromNetwork() throws Exception {
        return getService().getOrder(orderid);
    }
}
