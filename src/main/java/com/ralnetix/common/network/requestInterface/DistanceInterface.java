/*
 * Declares Retrofit GET calls on the shop, barber and hairstyle classes. Each one sends a
 * caller-built "where" string with limit and skip for paging, and the hairstyle search also takes
 * an order string. Every method carries the same fixed application id and key headers. Argument
 * positions differ: the first three methods take where before limit and skip, and the rest take
 * limit and skip first, so callers must follow each signature exactly.
 */
package com.ralnetix.common.network.requestInterface;

import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.ShopListResponse;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

/**
 * 定位相关接口
 */
public interface DistanceInterface {


    /**
     * Uses the same "/1.1/classes/shop" path as the shop search and distance methods further down.
     * All three send the same three query keys and differ only in Java argument order.
     */
    @GET("/1.1/classes/shop")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getManBarberShopList(
            @Query("where") String where, @Query
            ("limit") int limit, @Query("skip") int skip);

    /**
     * Same path and query keys as getPrivateDistanceBarber below and as the later barber distance
     * and search methods. Retrofit builds identical URLs from identical values for all of them.
     */
    @GET("/1.1/classes/barber")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getManDistanceBarberList(@Query
                                                               ("where") String where,
                                                       @Query("limit") int limit, @Query("skip")
                                                               int skip);

    @GET("/1.1/classes/barber")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getPrivateDistanceBarber(@Query
                                                               ("where") String where,
                                                       @Query("limit") int limit, @Query("skip")
                                                               int skip);


    /**
     * @查询发型(关键字) *
     */
    @GET("/1.1/classes/hairstyle")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse getSearchHairstyleList(@Query
                                                                ("limit") int limit, @Query("skip")
    int skip, @Query("where")
                                                                String where,
                                                        @Query
                                                                ("order") String order);

    /**
     * @根据定位点获取理发师列表 *
     */
    @GET("/1.1/classes/barber")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getDistanceBarberList(
            @Query(
                    "limit") int limit, @Query("skip") int skip, @Query("where") String where);

    /**
     * @查询店铺(关键字) *
     */
    @GET("/1.1/classes/shop")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getSearchShopList(@Query("limit") int limit,
                                              @Query("skip") int skip, @Query("where") String where);

    /**
     * @根据定位点获取店铺列表 *
     */
    @GET("/1.1/classes/shop")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getDistanceShopList(@Query
                                                        ("limit") int limit, @Query("skip") int skip,
                                                @Query("where") String where);

    /**
     * @查询理发师(关键字) *
     */
    @GET("/1.1/classes/barber")
    @Headers({"X-AVOSCloud-Application-Id:YOUR_APP_ID", "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getSearchBarberList(@Query
                                                          ("limit") int limit, @Query("skip") int
            skip, @Query("where") String where);


}
