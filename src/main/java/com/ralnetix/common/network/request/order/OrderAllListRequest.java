/*
 * Requests a page of one user's orders through OrderInterface.getOrderAllList, sorted by
 * "-createdAt", with no status field in the where object. The caller builds OrderListWhere from a
 * user id and supplies limit and skip for paging.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class OrderAllListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    private OrderListWhere orderListWhere;
    private int limit;
    private int skip;

    public OrderAllListRequest(OrderListWhere orderListWhere, int limit, int skip) {
        super(OrderListResponse.class, OrderInterface.class);
        this.limit = limit;
        this.skip = skip;
        this.orderListWhere = orderListWhere;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        // Uses the same endpoint and arguments as BarberOrderAllListRequest. Only the where object
        // differs: it is keyed by userid here instead of obarberid.
        return getService().getOrderAllList(orderListWhere.toString(), "-createdAt", limit, skip);
    }

    public static class OrderListWhere extends BaseGsonWhere{
        private String userid;

        public OrderListWhere(String userid) {
            this.userid = userid;
        }
    }
}
