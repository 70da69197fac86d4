/*
 * Queries orders for one barber, optionally limited to a set of status values, through
 * ClassesInterface.getOrder. The constructor builds an avoscloud QueryConditions once, with a
 * contained-in condition on status and a contains-all condition on obarberid holding the single
 * id. loadDataFromNetwork sends the parameters that QueryConditions assembles, so the query is
 * fixed at construction.
 */
package com.ralnetix.common.network.request.order;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderCountRequest extends RetrofitSpiceRequest<OrderListResponse, ClassesInterface> {
    private String barberId;
    private int[] status;
    private com.avos.avoscloud.QueryConditions conditions;

    public OrderCountRequest(final String barberId, final int... status) {
        super(OrderListResponse.class, ClassesInterface.class);
        this.barberId = barberId;
        this.status = status;
        conditions = new com.avos.avoscloud.QueryConditions();
        // Copies the int varargs into boxed Integers for whereContainedIn. For example, new
        // OrderCountRequest(id, 1, 2) gives [1, 2]. A null status array throws at status.length.
        final List<Integer> _status = new ArrayList<>(status.length);
        for (final int i : status) {
            _status.add(i);
        }
        // With no status arguments the status condition is skipped, so the barber's orders are
        // matched with no status filter.
        if (!_status.isEmpty()) conditions.whereContainedIn("status", _status);
        conditions.whereContainsAll("obarberid", Collections.singletonList(barberId));
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {
        final OrderCountWhere where = new OrderCountWhere();
        where.status = new OrderCountWhere.Status();
        where.status.$in = status;
        where.obarberid = new OrderCountWhere.ObarberId();
        where.obarberid.$all = new String[]{barberId};
        return getService().getOrder(conditions.assembleParameters());
    }

    public static class OrderCountWhere extends BaseGsonWhere {
        public ObarberId obarberid;
        public Status status;

        public static class ObarberId {
            public String[] $all;
        }

        public static class Status {
            public int[] $in;
        }
    }
}
