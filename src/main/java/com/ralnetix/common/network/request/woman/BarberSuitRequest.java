/*
 * Fetches a suit list filtered by one shop id. BarberSuitWhere holds the id in its oshopid field,
 * and the request keeps that object. loadDataFromNetwork then passes the object's string form to
 * WomanInterface.getBarberSuitList.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.SuitListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberSuitRequest extends RetrofitSpiceRequest<SuitListResponse, WomanInterface> {
    private BarberSuitWhere barberSuitWhere;

    public static class BarberSuitWhere extends BaseGsonWhere {
        private String oshopid;

        public BarberSuitWhere(String id) {
            this.oshopid = id;
        }
    }

    public BarberSuitRequest(BarberSuitWhere where) {
        super(SuitListResponse.class, WomanInterface.class);
        this.barberSuitWhere = where;

    }

    @Override
    public SuitListResponse loadDataFromNetwork() throws Exception {
        // A null where given to the constructor makes this line throw a NullPointerException,
        // because toString is called without a check.
        return getService().getBarberSuitList(barberSuitWhere.toString());
    }
}
