/*
 * Requests a page of orders, sorted by "-createdAt", through OrderInterface.getOrderAllList. The
 * filter is one barber id held under obarberid. Unlike BarberOrderListRequest, the where object
 * here has no status field.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

import java.util.ArrayList;
import java.util.List;

public class BarberOrderAllListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    private OrderListWhere orderListWhere;
    private int limit;
    private int skip;

    public BarberOrderAllListRequest(OrderListWhere orderListWhere, int limit, int skip) {
        // limit and skip go to the service as given. For example, limit 20 and skip 40 ask for the
        // third page of 20.
        super(OrderListResponse.class, OrderInterface.class);
        this.limit = limit;
        this.skip = skip;
        this.orderListWhere = orderListWhere;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        return getService().getOrderAllList(orderListWhere.toString(), "-createdAt", limit, skip);
    }

    public static class OrderListWhere extends BaseGsonWhere{
        private IncludeWhere obarberid;

        /**
         * The barber id goes into a one-element list wrapped by IncludeWhere, so each request
         * filters on exactly one barber.
         */
        public OrderListWhere(String inwhere) {
            List<String> strings = new ArrayList<>();
            strings.add(inwhere);
            obarberid = new IncludeWhere(strings);
        }
    }

}
