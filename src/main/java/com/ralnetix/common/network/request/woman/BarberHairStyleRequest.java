/*
 * Fetches a hairstyle list for one record id through WomanInterface.getBarberHairStyle. The caller
 * builds a BarberHairStyleWhere from the id, and the constructor stores it. When RoboSpice runs
 * the request, loadDataFromNetwork sends that object's string form as the filter argument.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberHairStyleRequest extends RetrofitSpiceRequest<HairStyleListResponse, WomanInterface> {
    private BarberHairStyleWhere barberHairStyleWhere;

    public static class BarberHairStyleWhere extends BaseGsonWhere {
        /**
         * Starts at 1 for every instance, and no constructor or setter in this class changes it,
         * so each filter carries this value alongside the id.
         */
        private int sex = 1;
        private String ooriginalid;

        public BarberHairStyleWhere(String id) {
            this.ooriginalid = id;
        }
    }

    public BarberHairStyleRequest(BarberHairStyleWhere where) {
        super(HairStyleListResponse.class, WomanInterface.class);
        this.barberHairStyleWhere = where;

    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getBarberHairStyle(barberHairStyleWhere.toString());
    }
}
