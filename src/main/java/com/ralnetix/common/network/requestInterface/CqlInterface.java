/*
 * Sends a raw query string to the "/1.1/cloudQuery" endpoint as the cql query parameter. The three
 * methods differ only in their declared return type.
 */
package com.ralnetix.common.network.requestInterface;

import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.ShopListResponse;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

/**
 * 直接cql查询
 */
public interface CqlInterface {

    public static String PATH = "/cloudQuery";

    @GET("/1.1" + PATH)
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse rawQueryBarber(@Query("cql") String cql);

    @GET("/1.1" + PATH)
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse rawQueryHairstyle(@Query("cql") String cql);

    @GET("/1.1" + PATH)
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse rawQueryShop(@Query("cql") String cql);
}
