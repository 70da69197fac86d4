/*
 * Requests a page of barbers through WomanInterface.getManBarberList. The caller supplies the
 * where object, a sort key that OrderUtils.getOrder converts before it is sent, and limit and skip
 * for paging. Apart from that conversion, loadDataFromNetwork passes all four values as given.
 */
package com.ralnetix.common.network.request.man;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

import java.util.ArrayList;
import java.util.List;

public class BarberManRequest extends RetrofitSpiceRequest<BarberListResponse, WomanInterface> {
    private BarberManWhere barberManWhere;
    private String order;
    private int limit;
    private int skip;

    public BarberManRequest(BarberManWhere barberManWhere, String order, int limit, int skip) {
        super(BarberListResponse.class, WomanInterface.class);
        this.barberManWhere = barberManWhere;
        this.order = order;
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getManBarberList(barberManWhere.toString(), OrderUtils.getOrder(order), limit, skip);
    }

    public static class BarberManWhere extends BaseGsonWhere {
        private IncludeWhere services;

        /**
         * Wraps the one given value in a single-element list under services, so the query always
         * names exactly one value. A null inwhere still gives a list of size one, holding null.
         */
        public BarberManWhere(String inwhere) {
            List<String> strings = new ArrayList<>();
            strings.add(inwhere);
            services = new IncludeWhere(strings);
        }
    }
}
