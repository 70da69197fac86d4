/*
 * Declares synchronous Retrofit calls for orders and reviews on the same REST object store. Reads
 * pass a caller-built where filter string, a sort order and limit/skip paging as query parameters.
 * getOrder fetches one order by its id. POST and PUT calls create orders and reviews or change an
 * order's status. Each call sends the same fixed application headers.
 */
package com.ralnetix.common.network.requestInterface.order;

import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.barber.PutOrderStatus;
import com.ralnetix.common.network.entity.order.Count;
import com.ralnetix.common.network.entity.order.CreateOrder;
import com.ralnetix.common.network.entity.order.Order;
import com.ralnetix.common.network.entity.order.OrderListResponse;
import com.ralnetix.common.network.entity.order.PostReview;
import com.ralnetix.common.network.entity.order.ReviewListResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Queries the same order collection as the list calls, but the reply is deserialized into Count.
 * Because limit and count are primitive ints, both parameters are always added to the URL.
 */
public interface OrderInterface {
    //order count
    @GET("/1.1/classes/order")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    Count getOrderCount(@Query("where") String where, @Query("limit") int limit, @Query("count") int count);

    //ordersearch
    @GET("/1.1/classes/order")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    OrderListResponse getOrderAllList(@Query("where") String where, @Query("order") String order,@Query("limit") int limit, @Query("skip") int skip);

    /**
     * Sends exactly the same request as getOrderAllList, so either returns a filtered, sorted,
     * paged list. Paging works by offset: with limit 20, skip 40 fetches the third page.
     */
    @GET("/1.1/classes/order")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    OrderListResponse getOrderList(@Query("where") String where, @Query("order") String order,@Query("limit") int limit, @Query("skip") int skip);

    //get a orderInfo
    @GET("/1.1/classes/order/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    Order getOrder(@Path("id") String id);

    /**
     * Creates an order from a CreateOrder body; the reply is a BaseResponse, not a full Order.
     */
    @POST("/1.1/classes/order")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse postOrder(@Body CreateOrder createOrder);

    //review to barber
    @GET("/1.1/classes/review")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    ReviewListResponse getReviewList(@Query("where") String where,@Query("count") int count,@Query("order") String order, @Query("limit") int limit, @Query("skip") int skip);

    /**
     * Posts a new review, the write side of getReviewList, which sends count alongside order,
     * limit and skip.
     */
    @POST("/1.1/classes/review")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse postReview(@Body PostReview postReview);

    /**
     * Updates an existing order by id with a PutOrderStatus body, using PUT on the object path as
     * BarberInterface does for appointments.
     */
    @PUT("/1.1/classes/order/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putOrderStatus(@Path("id") String objectId,
                                @Body PutOrderStatus objectBody);
}
