/*
 * Fetches a page of barbers filtered to one fixed position value through the WomanInterface
 * service. The constructor builds the where object and stores the paging and order values.
 * loadDataFromNetwork, run by RoboSpice, then makes one call with the where object's toString()
 * text, the order mapped by OrderUtils.getOrder, and limit and skip.
 */
package com.ralnetix.common.network.request.privatemode;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class PrivateBarberRequest extends RetrofitSpiceRequest<BarberListResponse,WomanInterface>{

    private int limit, skip;
    private BarberPositionWhere where;
    /**
     * The constructor always overwrites this initial value with its order argument.
     */
    private String order = "distance";

    public PrivateBarberRequest(String order, int limit, int skip) {
        super(BarberListResponse.class, WomanInterface.class);
        where = new BarberPositionWhere("总监");
        this.limit = limit;
        this.skip = skip;
        this.order = order;
    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getPrivateBarber(where.toString(), OrderUtils.getOrder(order), limit, skip);
    }

    public static class BarberPositionWhere extends BaseGsonWhere {

        private String position;

        public BarberPositionWhere(String position) {
            this.position = position;
        }
    }
}
