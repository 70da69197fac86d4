/*
 * Retrofit interface for class endpoints under "/1.1/classes". It declares five GET queries that
 * each take a caller-built parameter map, and one DELETE by object id. Every method sends the same
 * fixed application id and key headers. HairStyleTop3Request calls getHairStyle and feeds it the
 * map from QueryConditions.assembleParameters.
 */
package com.ralnetix.common.network.requestInterface;

import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.barber.BarberMonthAccountListResponse;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.ShopListResponse;

import java.util.Map;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface ClassesInterface {

    /**
     * @ 热门发型列表 *
     */
    @GET("/1.1/classes/hairstyle")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse getHairStyle(
            @QueryMap Map parameters);

    /**
     * The raw Map type lets any key-value pairs through. Each entry becomes a query parameter, so
     * filters, order and limit all come from the caller's map.
     */
    @GET("/1.1/classes/barber")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getBarber(
            @QueryMap Map parameters);

    @GET("/1.1/classes/shop")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getShop(@QueryMap Map parameters);


    @GET("/1.1/classes/barbermonthaccount")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberMonthAccountListResponse getBarberMonthAccount(@QueryMap Map parameters);

    @GET("/1.1/classes/order")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public
    OrderListResponse getOrder(@QueryMap Map parameters);

    /**
     * The given id fills the {objId} path segment, so the request targets that single hairstyle
     * object. A null or empty id still builds a URL.
     */
    @DELETE("/1.1/classes/hairstyle/{objId}")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BaseResponse deleteHairStyle(@Path("objId") String hairStyleId);

}
