/*
 * Requests a page of one user's orders in one status through OrderInterface.getOrderList, sorted
 * by "-createdAt". The where object carries status and userid, and its string form, limit and skip
 * are passed unchanged on each load.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class OrderListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    private OrderListWhere orderListWhere;
    private int limit;
    private int skip;

    public OrderListRequest(OrderListWhere orderListWhere, int limit, int skip) {
        super(OrderListResponse.class, OrderInterface.class);
        this.orderListWhere = orderListWhere;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        return getService().getOrderList(orderListWhere.toString(), "-createdAt", limit, skip);
    }

    public static class OrderListWhere extends BaseGsonWhere {
        private int status;
        private String userid;

        /**
         * Both values are fixed at construction. BarberOrderListRequest uses the same endpoint
         * with obarberid in place of userid.
         */
        public OrderListWhere(int status, String userid) {
            this.status = status;
            this.userid = userid;
        }
    }
}
