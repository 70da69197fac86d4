/*
 * Fetches one page of a barber's orders that have the given status and a starcode of at least 3,
 * sorted by the fixed key -createdAt. It pairs with BarberGoodOrderCountRequest the same way the
 * bad-order list and count pair, sending the where object as JSON through BaseGsonWhere.toString.
 */
package com.ralnetix.common.network.request.barber;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

import java.util.ArrayList;
import java.util.List;

public class BarberGoodOrderListRequest extends RetrofitSpiceRequest<OrderListResponse, OrderInterface> {
    /**
     * A fixed sort key; no constructor argument or setter changes it.
     */
    private String order = "-createdAt";
    private OrderWhere orderWhere;
    private int limit;
    private int skip;

    /**
     * The starcode threshold of 3 is fixed here, so only obarberid, status and the paging values
     * vary from one request to the next.
     */
    public BarberGoodOrderListRequest(String obarberid, int status, int limit, int skip) {
        super(OrderListResponse.class, OrderInterface.class);
        orderWhere = new OrderWhere(obarberid, 3, status);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        // This sends the $gte where, so starcode 3 is included here as in the count request.
        return getService().getOrderAllList(orderWhere.toString(), order, limit, skip);
    }

    /**
     * Same shape as the other OrderWhere classes, so the JSON keys are obarberid, starcode and
     * status.
     */
    public static class OrderWhere extends BaseGsonWhere {
        private IncludeWhere obarberid;
        private GteWhere starcode;
        private int status;

        public OrderWhere(String obarberid, int starcode, int status) {

            List<String> strings = new ArrayList<>();
            strings.add(obarberid);
            this.obarberid = new IncludeWhere(strings);
            this.starcode = new GteWhere(starcode);
            this.status = status;
        }
    }

    /**
     * The JSON key is "$gte".
     */
    public static class GteWhere {
        private int $gte;

        public GteWhere(int $gte) {
            this.$gte = $gte;
        }
    }
}
