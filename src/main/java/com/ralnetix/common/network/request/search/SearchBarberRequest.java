/*
 * Runs a raw CQL query through CqlInterface for barbers whose barbername contains the keyword.
 * Results are paged by skip and limit and sorted by the order field, descending when the field
 * starts with a dash.
 */
package com.ralnetix.common.network.request.search;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.requestInterface.CqlInterface;

import org.apache.commons.lang3.StringUtils;

public class SearchBarberRequest extends RetrofitSpiceRequest<BarberListResponse, CqlInterface> {

    private String barberName,order;

    private int limit, skip;

    public SearchBarberRequest(String barberName, String order, int limit, int skip) {
        super(BarberListResponse.class, CqlInterface.class);
        this.barberName = barberName;
        this.order = order;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        // quotes are stripped from the keyword so it cannot break out of the CQL string literal
        return StringUtils.startsWith(order,"-") ?
                getService().rawQueryBarber(String.format("select * from barber where barbername like '%%%s%%' limit %d,%d order by %s desc", StringUtils.remove(barberName, '\''), skip, limit, order.substring(1))) :
                getService().rawQueryBarber(String.format("select * from barber where barbername like '%%%s%%' limit %d,%d order by %s", StringUtils.remove(barberName, '\''), skip, limit, order));
    }
}
