/*
 * Builds a count query for one barber's orders that have the given status and a starcode below 3.
 * The constructor fills two filters: orderWhere, a Gson-serialised where object, and conditions, a
 * QueryConditions set. loadDataFromNetwork sends conditions through getOrder, and the reply is
 * typed as an OrderListResponse.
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

public class BarberBadOrderCountRequest extends RetrofitSpiceRequest<OrderListResponse, ClassesInterface> {
    /**
     * The same filter in JSON-object form; its starcode part serialises as {"$lt":3}.
     */
    private OrderWhere orderWhere;
    private QueryConditions conditions = new QueryConditions();

    public BarberBadOrderCountRequest(String obarberid, int status) {
        super(OrderListResponse.class, ClassesInterface.class);
        orderWhere = new OrderWhere(obarberid, 3, status);
        conditions.whereEqualTo("status", status);
        // A one-element list makes this match exactly that barber id; Collections.singletonList
        // also accepts null, giving a list that holds null.
        conditions.whereContainedIn("obarberid", Collections.singletonList(obarberid));
        // The bound is strict, so starcode 3 counts in the "good" query, which needs at least 3.
        conditions.whereLessThan("starcode", 3);
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        // assembleParameters turns the conditions added in the constructor into the query
        // parameters that getOrder sends.
        return getService().getOrder(conditions.assembleParameters());
    }

    /**
     * new Gson() applies no naming policy, so toString emits the Java field names obarberid,
     * starcode and status as keys, and status is a plain equality value.
     */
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

    /**
     * Serialises as {"$lt": n}; Gson uses the field name as the JSON operator key, so renaming the
     * field changes the query.
     */
    public static class LtWhere {
        private int $lt;

        public LtWhere(int $lt) {
            this.$lt = $lt;
        }
    }
}
