/*
 * Fetches a barber's hair-style list through WomanInterface.getBarberHairStyle. The nested where
 * object holds the given ooriginalid and a sex value, and its BaseGsonWhere string form is the
 * only query argument.
 */
package com.ralnetix.common.network.request.man;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberHairStyleRequest extends RetrofitSpiceRequest<HairStyleListResponse, WomanInterface> {
    private BarberHairStyleWhere barberHairStyleWhere;

    public BarberHairStyleRequest(BarberHairStyleWhere barberHairStyleWhere) {
        super(HairStyleListResponse.class, WomanInterface.class);
        this.barberHairStyleWhere = barberHairStyleWhere;
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getBarberHairStyle(barberHairStyleWhere.toString());
    }

    public static class BarberHairStyleWhere extends BaseGsonWhere{
        private String ooriginalid;
        /**
         * The constructor never sets this field, so every query built here carries 0 for sex.
         */
        private int sex = 0;

        public BarberHairStyleWhere(String ooriginalid) {
            this.ooriginalid = ooriginalid;
        }
    }
}
