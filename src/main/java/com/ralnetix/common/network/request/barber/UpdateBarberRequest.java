/*
 * Sends an update for one barber through BarberInterface.updateBarber, keyed by the entity's
 * objectId. The woman.Barber entity is held by reference and converted only when the request runs,
 * so changes made to it before execution are included. The nested Barber class defines the shape
 * of the update body.
 */
package com.ralnetix.common.network.request.barber;

import com.google.gson.Gson;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.barber.BarberInterface;

import java.util.List;
import java.util.Map;

public class UpdateBarberRequest extends RetrofitSpiceRequest<BaseResponse, BarberInterface> {

    private com.ralnetix.common.network.entity.woman.Barber barber;

    /**
     * One Gson instance per request, used for both the serialize and the parse step of the copy.
     */
    private Gson gson;

    public UpdateBarberRequest(com.ralnetix.common.network.entity.woman.Barber barber) {
        super(BaseResponse.class, BarberInterface.class);
        this.barber = barber;
        gson = new Gson();
    }

    /**
     * Only fields whose JSON names match a field of the nested Barber survive the copy. Fields the
     * entity lacks keep Java defaults, so an int absent from the entity arrives as 0 and a
     * reference arrives as null.
     */
    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // copy the entity into the update body through a JSON round trip
        return getService().updateBarber(barber.objectId, gson.fromJson(gson.toJson(barber), Barber.class));
    }

    public static class Barber {

        public int modelingprice;
        public String phonenum;
        public int price;
        public String barbername;
        public String imgurl;
        public String serviceid;
        public List<String> services;
        public String barberid;
        public int highprisenum;
        public List<String> ohairstyleids;
        public double latitude;
        public double longitude;
        public double distance;
        public String obarbershopid;
        public String barbershopname;

        public int iscrown;
        public int oldprice;
        public int oldmodelingprice;
        public String oserviceid;
        public int iscollection;
        public LocationEntity location;

        public String address;
        public String position;
        public int isv;
        public int starscore;
        public int serivicenum;
        public int shouchangs;
        public String shopphonenum;
        public int allreview;
        public int goodreview;
        public int isreview;
        public String barbershopid;

        public Map<String, Integer> hairstyleprices;

        public List<String> hairstyleids;

        /**
         * Gson writes these field names as they stand, including __type, into the body.
         */
        public static class LocationEntity {
            public String __type;
            public double latitude;
            public double longitude;
        }
    }
}
