/*
 * Requests a page of one barber's orders in one status through OrderInterface.getOrderList, sorted
 * by "-createdAt". The where object pairs the status with the barber id wrapped in IncludeWhere.
 * Its string form, limit and skip are passed unchanged.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

import java.util.ArrayList;
import java.util.List;

public class BarberOrderListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    private OrderListWhere orderListWhere;
    private int limit;
    private int skip;

    public BarberOrderListRequest(OrderListWhere orderListWhere, int limit, int skip) {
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
        private IncludeWhere obarberid;
        /**
         * A single int, so one request covers one status value; OrderCountRequest accepts several.
         */
        private int status;

        public OrderListWhere(int status, String inwhere) {
            this.status = status;
            List<String> strings = new ArrayList<>();
            strings.add(inwhere);
            // obarberid holds a one-element list, so each request targets one barber id.
            obarberid = new IncludeWhere(strings);
        }
    }
}
