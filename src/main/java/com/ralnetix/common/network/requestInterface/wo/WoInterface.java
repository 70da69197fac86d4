/*
 * Declares the REST calls the app makes to an AVOSCloud backend for user accounts, SMS-code
 * password flows, coupons, saved collections and feedback. Retrofit turns each annotated method
 * into an HTTP request, fills path segments, query strings and headers from its parameters, and
 * serializes the body object. Every method sends the same two static application headers. Only the
 * three user PUT calls (password, push id, profile) also carry a per-call session token, so a
 * caller must get that token first, typically from the getLogin response.
 */
package com.ralnetix.common.network.requestInterface.wo;

import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.order.CouponListResponse;
import com.ralnetix.common.network.entity.wo.Collection;
import com.ralnetix.common.network.entity.wo.CollectionResponse;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.PutChangedPasswordRequest;
import com.ralnetix.common.network.request.wo.PutPushUserRequest;
import com.ralnetix.common.network.request.wo.PutYiJianFanKuiRequest;
import com.ralnetix.common.network.request.wo.RegisterRequest;
import com.ralnetix.common.network.request.wo.RequestPasswordBySmsCode;
import com.ralnetix.common.network.request.wo.RequestPasswordResetBySmsCode;
import com.ralnetix.common.network.request.wo.RequestSmsCodeRequest;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit 1 builds the implementation at runtime from this interface. Each method returns its
 * response type directly rather than taking a callback, so each call blocks the calling thread
 * until the reply arrives, and transport or HTTP errors surface as a thrown RetrofitError rather
 * than as a returned value.
 */
public interface WoInterface {

    /**
     * Interface fields are implicitly public static final, so callers can write
     * WoInterface.USERNAME when building the login map without any instance.
     */
    String USERNAME = "username";
    /**
     * A map missing either key is still sent as it stands. Nothing here checks that both keys are
     * present before the request goes out.
     */
    String PASSWORD = "password";
    //get user infomation
    @GET("/1.1/users/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    UserResponse getUserInfo(@Path("id") String id);

    //login: the username and password go in the body (keys USERNAME and PASSWORD), not in the URL
    @POST("/1.1/login")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    UserResponse getLogin(@Body Map<String, String> credentials);

    //password
    @PUT("/1.1/users/{id}/updatePassword")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putPassword(@Header("X-AVOSCloud-Session-Token") String sessionToken,
                                    @Path("id") String id,
                                    @Body PutChangedPasswordRequest.PasswordBody passwordBody);

    //set push id
    @PUT("/1.1/users/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putPush2UserInfo(@Header("X-AVOSCloud-Session-Token") String sessionToken,
                                         @Path("id") String id,
                                         @Body PutPushUserRequest.PushId pushIdReq);

    //edit userInfo
    @PUT("/1.1/users/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putUserInfo(@Header("X-AVOSCloud-Session-Token") String sessionToken,
                                    @Path("id") String id,
                                    @Body UserResponse objectBody);

    //register
    @POST("/1.1/users")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    RegisterResponse postRegister(@Body RegisterRequest.BobyRegisterParams registerReq);

    //forgetPassword
    @PUT("/1.1/resetPasswordBySmsCode/{code}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse resetPasswordBySmsCode(@Body RequestPasswordBySmsCode.PasswordBody body, @Path("code") String code);

    //requestSmsCode
    @POST("/1.1/requestSmsCode")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse requestSmsCode(@Body RequestSmsCodeRequest.PhoneBody body);

    //requestPasswordResetBySmsCode
    @POST("/1.1/requestPasswordResetBySmsCode")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse requestPasswordResetBySmsCode(@Body RequestPasswordResetBySmsCode.PhoneBody body);

    //couponList
    @GET("/1.1/classes/coupon")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    CouponListResponse getCouponList(@Query("where") String where);

    //collection
    @POST("/1.1/classes/collection")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse postCollection(@Body Collection objectBody);

    /**
     * The object id goes only in the URL path. Unlike the user PUTs, no session token header is
     * sent, so only the application headers go with this update of an existing collection record.
     */
    @PUT("/1.1/classes/collection/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putCollection(@Path("id") String objectId,
                           @Body Collection objectBody);

    /**
     * Retrofit URL-encodes the where value, so callers pass the condition string unencoded. A null
     * where omits the query parameter entirely, which asks for the collection list with no filter
     * condition.
     */
    @GET("/1.1/classes/collection")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    CollectionResponse getCollectionList(@Query("where") String where);

    //feedback
    @POST("/1.1/classes/feedback")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse postFeedback(@Body PutYiJianFanKuiRequest.FeedbackBody feedbackBody);

}
