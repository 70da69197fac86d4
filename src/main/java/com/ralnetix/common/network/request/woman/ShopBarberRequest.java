/*
 * Lists the barbers of one shop through WomanInterface.getShopBarber. ShopBarberWhere pairs the
 * shop id with a DistanceWhere built from the current user's coordinates. The request sends that
 * where object's string form as its filter.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.distanceorder.DistanceWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class ShopBarberRequest extends RetrofitSpiceRequest<BarberListResponse,
        WomanInterface> {
    private ShopBarberWhere shopBarberWhere;


    public static class ShopBarberWhere extends BaseGsonWhere {
        private String barbershopid;
        private DistanceWhere location;

        /**
         * The coordinates are read from User.getInstance() when this object is built, not when the
         * request runs, so a position change in between is not sent.
         */
        public ShopBarberWhere(String id) {
            this.barbershopid = id;
            this.location = new DistanceWhere
                    (User.getInstance().getLatitude(), User.getInstance().getLongitude());
        }
    }

    public ShopBarberRequest(ShopBarberWhere where) {
        super(BarberListResponse.class, WomanInterface.class);
        this.shopBarberWhere = where;

    }

    @Override
    public BarberListResponse loadDataFromNetwork() throws Exception {
        return getService().getShopBarber(shopBarberWhere.toString());
    }
}
