/*
 * Fetches one page of a barber's orders that have the given status and a starcode below 3, sorted
 * by the fixed key -createdAt. The where object is turned into JSON by BaseGsonWhere.toString and
 * passed with order, limit and skip to getOrderAllList. The starcode bound matches
 * BarberBadOrderCountRequest, so this list and that count cover the same orders.
 */
package com.ralnetix.common.network.request.barber;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

import java.util.ArrayList;
import java.util.List;

public class BarberBadOrderListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    private String order = "-createdAt";
    private OrderWhere orderWhere;
    private int limit;
    private int skip;

    /**
     * limit and skip are stored as given and passed unchanged to getOrderAllList; there is no
     * range check here, so the caller owns the paging arithmetic.
     */
    public BarberBadOrderListRequest(String obarberid, int status, int limit, int skip) {
        super(OrderListResponse.class, OrderInterface.class);
        orderWhere = new OrderWhere(obarberid, 3, status);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        // toString runs Gson on each call, producing for status 2 a string shaped like
        // {"obarberid":...,"starcode":{"$lt":3},"status":2}.
        return getService().getOrderAllList(orderWhere.toString(), order, limit, skip);
    }

    public static class OrderWhere extends BaseGsonWhere {
        private IncludeWhere obarberid;
        private LtWhere starcode;
        private int status;

        public OrderWhere(String obarberid, int starcode, int status) {

            List<String> strings = new ArrayList<>();
            strings.add(obarberid);
            this.obarberid = new IncludeWhere(strings);
            this.starcode = new LtWhere(starcode);
            this.status = status;
        }
    }

    public static class LtWhere {
        private int $lt;

        public LtWhere(int $lt) {
            this.$lt = $lt;
        }
    }
}
