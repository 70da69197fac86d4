/*
 * Queries a barber's monthly account records by exact accountdate and barber id. The two setters
 * add equality conditions to one shared QueryConditions, and loadDataFromNetwork sends only what
 * has been added, so a setter that is never called leaves its condition out of the query.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.barber.BarberMonthAccountListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class BarberMonthAccountRequest extends RetrofitSpiceRequest<BarberMonthAccountListResponse, ClassesInterface> {
    private QueryConditions conditions = new QueryConditions();

    public BarberMonthAccountRequest() {
        super(BarberMonthAccountListResponse.class, ClassesInterface.class);
    }

    /**
     * Always builds the first day of the month: Calendar.MONTH is zero-based, so month 0 becomes
     * "1" after +1 and is padded to "01", giving year-01-01. The calendar's day field is ignored.
     */
    public void setDate(Calendar calendar) {
        conditions.whereEqualTo("accountdate",
                calendar.get(Calendar.YEAR) + "-" +
                        StringUtils.leftPad(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + "-01");
    }

    public void setBarberId(String oBarberId) {
        // A plain equality on obarberid, unlike the order requests, which use whereContainedIn
        // with a one-element list.
        conditions.whereEqualTo("obarberid", oBarberId);
    }

    @Override
    public BarberMonthAccountListResponse loadDataFromNetwork() throws Exception {
        return getService().getBarberMonthAccount(conditions.assembleParameters());
    }
}
