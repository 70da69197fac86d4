/*
 * Declares the read-only HTTP calls for hair styles, barbers, shops, service items, suit
 * promotions, appointments and makeup, which a Retrofit 1 RestAdapter turns into a working proxy.
 * Every method is a GET under /1.1/classes/ that carries the same two application headers. Each
 * method returns the decoded body directly, so the call blocks its thread until the response
 * arrives. Methods that take an id put it into the path and return one object; the others send
 * filters and paging as query parameters.
 */
package com.ralnetix.common.network.requestInterface.woman;

import com.ralnetix.common.network.entity.order.TimeListChoose;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.entity.woman.BarberListResponse;
import com.ralnetix.common.network.entity.woman.BeautyListResponse;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.entity.woman.Shop;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.network.entity.woman.SuitListResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Synchronous Retrofit 1 methods raise RetrofitError on network or HTTP failure, and Android
 * forbids network calls on the main thread, so callers must run them on a background thread.
 */
public interface WomanInterface {
    /**
     * Retrofit URL-encodes the where and order values, so callers pass the raw condition text.
     */
    @GET("/1.1/classes/hairstyle")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse getListData(@Query("where") String where,
            @Query("order") String order);
    /**
     * Same endpoint as getListData but with no order parameter.
     */
    @GET("/1.1/classes/hairstyle")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse getBarberHairStyle(@Query("where") String where);

    /**
     * Puts the object id into the path. The getBarber(Map) overload below returns a list instead
     * of one barber.
     */
    @GET("/1.1/classes/barber/{id}")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public Barber getBarber(@Path("id") String id);
    /**
     * Raw Map: each entry becomes a query parameter named by its key, so callers can combine any
     * filters.
     */
    @GET("/1.1/classes/barber")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getBarber(@QueryMap Map params);
    /**
     * limit and skip are ints, so they are always sent and a caller cannot leave them out.
     */
    @GET("/1.1/classes/barber")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getBarberList(@Query("limit") int limit, @Query("skip") int skip,
            @Query("order") String order);

    /**
     * Suit promotions are matched by where alone, with no order or paging parameters.
     */
    @GET("/1.1/classes/suitpromotion")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public SuitListResponse getBarberSuitList(@Query("where") String where);

    /**
     * A single hairstyle by id, decoded straight into HairStyle rather than a list wrapper.
     */
    @GET("/1.1/classes/hairstyle/{id}")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyle getDetailsData(@Path("id") String id);
    /**
     * Same endpoint and parameter list as getPrivateBarber; only the method name differs.
     */
    @GET("/1.1/classes/barber")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getManBarberList(@Query("where") String where,
            @Query("order") String order,
            @Query("limit") int limit, @Query("skip") int skip);
    /**
     * getShopListWithBrand sends these same four parameters, declared in a different order.
     */
    @GET("/1.1/classes/shop")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getManShopList(@Query("where") String where,
            @Query("order") String order,
            @Query("limit") int limit, @Query("skip") int skip);
    /**
     * Identical request to getManBarberList.
     */
    @GET("/1.1/classes/barber")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getPrivateBarber(@Query("where") String where,
            @Query("order") String order,
            @Query("limit") int limit, @Query("skip") int skip);
    /**
     * No where parameter, so this pages through every hairstyle.
     */
    @GET("/1.1/classes/hairstyle")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public HairStyleListResponse getSearchHairStyle(@Query("include") String include,
            @Query("order") String order,
            @Query("limit") int limit, @Query("skip") int skip);
    /**
     * Shop counterpart of getSearchHairStyle, with the same include, order and paging parameters.
     */
    @GET("/1.1/classes/shop")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getSearchShop(@Query("include") String include,
            @Query("order") String order,
            @Query("limit") int limit, @Query("skip") int skip);
    /**
     * One service item by id.
     */
    @GET("/1.1/classes/service/{id}")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public Service getService(@Path("id") String id);

    /**
     * One shop by id.
     */
    @GET("/1.1/classes/shop/{id}")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public Shop getShop(@Path("id") String id);
    /**
     * Barbers matched by where, with no order or paging parameters.
     */
    @GET("/1.1/classes/barber")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BarberListResponse getShopBarber(@Query("where") String where);
    /**
     * Unfiltered shop list, with parameters declared in the same order as getBarberList.
     */
    @GET("/1.1/classes/shop")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getShopList(@Query("limit") int limit, @Query("skip") int skip,
            @Query("order") String order);
    /**
     * Adds a where condition to getShopList's paging and sort.
     */
    @GET("/1.1/classes/shop")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public ShopListResponse getShopListWithBrand(@Query("limit") int limit, @Query("skip") int skip,
            @Query("order") String order,
            @Query("where") String where);

    /**
     * One suit promotion by id; getBarberSuitList is the filtered list form.
     */
    @GET("/1.1/classes/suitpromotion/{id}")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public Suit getSuit(@Path("id") String id);

    /**
     * Queries the appointment class but decodes the result as TimeListChoose from the order entity
     * package.
     */
    @GET("/1.1/classes/appointment")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public TimeListChoose getTimeDataList(@Query("where") String where);

    /**
     * Makeup items matching where, decoded into BeautyListResponse.
     */
    @GET("/1.1/classes/makeup")
    @Headers({
            "X-AVOSCloud-Application-Id:YOUR_APP_ID",
            "X-AVOSCloud-Application-Key:YOUR_APP_KEY"})
    public BeautyListResponse getBeautyList(@Query("where") String where);

}
