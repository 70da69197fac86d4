/*
 * Queries orders by a set of statuses with paging, optionally narrowed to one barber and to a
 * one-day createdAt window. The constructor sets status, skip and limit; setBarberId and setDate
 * add conditions to the same QueryConditions and take effect only if called before
 * loadDataFromNetwork assembles the parameters.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderListRequest extends RetrofitSpiceRequest<OrderListResponse, ClassesInterface> {
    private QueryConditions conditions = new QueryConditions();

    /**
     * The varargs statuses are boxed into a list for whereContainedIn; with no statuses the list
     * is empty, and duplicates are kept.
     */
    public OrderListRequest(int skip, int limit, int... status) {
        super(OrderListResponse.class, ClassesInterface.class);
        List<Integer> qstatus = new ArrayList<>();
        for (int _status : status) {
            qstatus.add(_status);
        }
        conditions.whereContainedIn("status", qstatus);
        conditions.setSkip(skip);
        conditions.setLimit(limit);
    }

    /**
     * set barber id
     * @param barberId
     */
    public void setBarberId(String barberId) {

        // The one-element list matches exactly that barber, as in the barber order count requests.
        conditions.whereContainedIn("obarberid", Collections.singletonList(barberId));
    }

    public void setDate(Calendar calendar) {
        // Cloned because the add below would otherwise move the caller's calendar forward one day.
        Calendar today = (Calendar) calendar.clone();
        // Both bounds use this same time-of-day suffix, so the window runs from that time on the
        // given day to that time on the next.
        String offet = "T08:00:00.000Z";
        String time = "createdAt";
        String _today = today.get(Calendar.YEAR) + "-" +
                StringUtils.leftPad(String.valueOf(today.get(Calendar.MONTH) + 1), 2, '0') + "-" +
                StringUtils.leftPad(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), 2, '0')
                + offet;
        // Calendar.add rolls the month and year over, so on the last day of a month the upper
        // bound becomes the first day of the next month.
        today.add(Calendar.DAY_OF_MONTH, 1);
        String _tomorrow = today.get(Calendar.YEAR) + "-" +
                StringUtils.leftPad(String.valueOf(today.get(Calendar.MONTH) + 1), 2, '0') + "-" +
                StringUtils.leftPad(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), 2, '0')
                + offet;
        // Both comparisons are strict, so an order whose createdAt equals either bound is
        // excluded; both bounds use the same zero-padded format, with the month taken as MONTH+1.
        conditions.whereGreaterThan(time, _today);
        conditions.whereLessThan(time, _tomorrow);
    }

    @Override
    public OrderListResponse loadDataFromNetwork() throws Exception {

        return getService().getOrder(conditions.assembleParameters());
    }
}
