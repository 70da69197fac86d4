/*
 * Builds the counterpart of the bad-order count, with the same barber and status filters but an
 * inclusive starcode bound, so every integer starcode falls into exactly one of the two counts.
 * conditions holds the filter sent through getOrder, and orderWhere keeps a JSON form of it that
 * uses GteWhere.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.man.IncludeWhere;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts a barber's orders with the given status whose starcode is at least 3.
 */
public class BarberGoodOrderCountRequest extends RetrofitSpiceRequest<OrderListResponse, ClassesInterface> {
    /**
     * Built in the constructor alongside conditions and kept for the life of the request.
     */
    private OrderWhere orderWhere;
    /**
     * Created in the constructor; the three where calls below have to run before
     * assembleParameters, or the query goes out without them.
     */
    private QueryConditions conditions;

    public BarberGoodOrderCountRequest(String obarberid, int status) {
        super(OrderListResponse.class, ClassesInterface.class);
        orderWhere = new OrderWhere(obarberid, 3, status);
        conditions = new QueryConditions();
        conditions.whereEqualTo("status", status);
        // An inclusive bound, so starcode 3 is counted here as it is in the good list.
        conditions.whereGreaterThanOrEqualTo("starcode", 3);
        // The one-element list makes this match exactly one barber id, the same way the bad-order
        // count does.
        conditions.whereContainedIn("obarberid", Collections.singletonList(obarberid));
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        // The reply is typed as an OrderListResponse even though the query is used as a count.
        return getService().getOrder(conditions.assembleParameters());
    }

    /**
     * Mirrors the bad-order OrderWhere except that starcode is a GteWhere rather than an LtWhere.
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
     * Emits "$gte", so orderWhere means starcode of at least 3.
     */
    public static class GteWhere {
        /**
         * Holds the threshold passed in, which is 3 for the only instance this file creates.
         */
        private int $gte;

        public GteWhere(int $gte) {
            this.$gte = $gte;
        }
    }
}
