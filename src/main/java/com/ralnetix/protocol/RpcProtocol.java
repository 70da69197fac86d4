/*
 * Declares the client side of an HTTP API as a Retrofit 1 interface, with one method per server
 * endpoint. A RestAdapter builds the implementation at runtime. Each method POSTs its single
 * argument as the request body to the annotated path, and the adapter's converter turns the reply
 * into the declared response type. Each method returns its response directly, so each call runs
 * synchronously on the caller's thread and blocks until the reply arrives or the call fails. Paths
 * are relative, so the base endpoint comes from the adapter that creates the implementation.
 * Endpoints are grouped by path prefix: barber, customer, hairstyle, main, order, shop and system.
 */
package com.ralnetix.protocol;

import com.ralnetix.protocol.request.BarberAppointmentRequest;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberForgetpwdRequest;
import com.ralnetix.protocol.request.BarberHomeRequest;
import com.ralnetix.protocol.request.BarberListRequest;
import com.ralnetix.protocol.request.BarberLoginRequest;
import com.ralnetix.protocol.request.BarberMyAppointmentBatchSetRequest;
import com.ralnetix.protocol.request.BarberMyAppointmentRequest;
import com.ralnetix.protocol.request.BarberMyAppointmentRestRequest;
import com.ralnetix.protocol.request.BarberMyCommentRequest;
import com.ralnetix.protocol.request.BarberMyIncomeRequest;
import com.ralnetix.protocol.request.BarberMyPricesRequest;
import com.ralnetix.protocol.request.BarberMyWorksAddRequest;
import com.ralnetix.protocol.request.BarberMyWorksDeleteRequest;
import com.ralnetix.protocol.request.BarberMyWorksDetailRequest;
import com.ralnetix.protocol.request.BarberMyWorksRequest;
import com.ralnetix.protocol.request.BarberMyWorksSaveRequest;
import com.ralnetix.protocol.request.BarberPersonDetailRequest;
import com.ralnetix.protocol.request.BarberPersonDetailUpdateRequest;
import com.ralnetix.protocol.request.BarberProductListRequest;
import com.ralnetix.protocol.request.BarberRegisterDetailRequest;
import com.ralnetix.protocol.request.BarberRegisterRequest;
import com.ralnetix.protocol.request.BarberSecurityCodeRequest;
import com.ralnetix.protocol.request.BarberShopListRequest;
import com.ralnetix.protocol.request.BarberWorksRankDetailRequest;
import com.ralnetix.protocol.request.BarberWorksRankRequest;
import com.ralnetix.protocol.request.CustomerAppointmentRequest;
import com.ralnetix.protocol.request.CustomerCollectListRequest;
import com.ralnetix.protocol.request.CustomerCollectRequest;
import com.ralnetix.protocol.request.CustomerCouponListRequest;
import com.ralnetix.protocol.request.CustomerDetailRequest;
import com.ralnetix.protocol.request.CustomerDetailUpdateRequest;
import com.ralnetix.protocol.request.CustomerLoginRequest;
import com.ralnetix.protocol.request.CustomerSecurityCodeRequest;
import com.ralnetix.protocol.request.HairStyleDetailRequest;
import com.ralnetix.protocol.request.HairStyleRecommendRequest;
import com.ralnetix.protocol.request.MainBannerRequest;
import com.ralnetix.protocol.request.MainSearchRequest;
import com.ralnetix.protocol.request.OrderCommentListRequest;
import com.ralnetix.protocol.request.OrderCommentRequest;
import com.ralnetix.protocol.request.OrderCreateRequest;
import com.ralnetix.protocol.request.OrderCustomerListRequest;
import com.ralnetix.protocol.request.OrderRepayRequest;
import com.ralnetix.protocol.request.ShopDetailRequest;
import com.ralnetix.protocol.request.ShopListRequest;
import com.ralnetix.protocol.request.ShopRecommendListRequest;
import com.ralnetix.protocol.request.SystemJPushRegistrationRequest;
import com.ralnetix.protocol.request.SystemSevenbullTokenRequest;
import com.ralnetix.protocol.response.BarberAppointmentResponse;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.BarberForgetpwdResponse;
import com.ralnetix.protocol.response.BarberHomeResponse;
import com.ralnetix.protocol.response.BarberListResponse;
import com.ralnetix.protocol.response.BarberLoginResponse;
import com.ralnetix.protocol.response.BarberMyAppointmentBatchSetResponse;
import com.ralnetix.protocol.response.BarberMyAppointmentResponse;
import com.ralnetix.protocol.response.BarberMyAppointmentRestResponse;
import com.ralnetix.protocol.response.BarberMyCommentResponse;
import com.ralnetix.protocol.response.BarberMyIncomeResponse;
import com.ralnetix.protocol.response.BarberMyPricesResponse;
import com.ralnetix.protocol.response.BarberMyWorksAddResponse;
import com.ralnetix.protocol.response.BarberMyWorksDeleteResponse;
import com.ralnetix.protocol.response.BarberMyWorksDetailResponse;
import com.ralnetix.protocol.response.BarberMyWorksResponse;
import com.ralnetix.protocol.response.BarberMyWorksSaveResponse;
import com.ralnetix.protocol.response.BarberPersonDetailResponse;
import com.ralnetix.protocol.response.BarberPersonDetailUpdateResponse;
import com.ralnetix.protocol.response.BarberProductListResponse;
import com.ralnetix.protocol.response.BarberRegisterDetailResponse;
import com.ralnetix.protocol.response.BarberRegisterResponse;
import com.ralnetix.protocol.response.BarberSecurityCodeResponse;
import com.ralnetix.protocol.response.BarberShopListResponse;
import com.ralnetix.protocol.response.BarberWorksRankDetailResponse;
import com.ralnetix.protocol.response.BarberWorksRankResponse;
import com.ralnetix.protocol.response.CustomerAppointmentResponse;
import com.ralnetix.protocol.response.CustomerCollectListResponse;
import com.ralnetix.protocol.response.CustomerCollectResponse;
import com.ralnetix.protocol.response.CustomerCouponListResponse;
import com.ralnetix.protocol.response.CustomerDetailResponse;
import com.ralnetix.protocol.response.CustomerDetailUpdateResponse;
import com.ralnetix.protocol.response.CustomerLoginResponse;
import com.ralnetix.protocol.response.CustomerSecurityCodeResponse;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;
import com.ralnetix.protocol.response.MainBannerResponse;
import com.ralnetix.protocol.response.MainSearchResponse;
import com.ralnetix.protocol.response.OrderCommentListResponse;
import com.ralnetix.protocol.response.OrderCommentResponse;
import com.ralnetix.protocol.response.OrderCreateResponse;
import com.ralnetix.protocol.response.OrderCustomerListResponse;
import com.ralnetix.protocol.response.OrderRepayResponse;
import com.ralnetix.protocol.response.ShopDetailResponse;
import com.ralnetix.protocol.response.ShopListResponse;
import com.ralnetix.protocol.response.ShopRecommendListResponse;
import com.ralnetix.protocol.response.SystemJPushRegistrationResponse;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit 1 requires each method to have either a return type or a trailing Callback parameter.
 * An asynchronous variant of any call here would therefore be a void method taking a Callback, not
 * a second method with a return value.
 */
public interface RpcProtocol {
    
	/**
	 * Like every method in this interface, failure comes back as an unchecked RetrofitError thrown
	 * from the call. This covers a network failure, a non-2xx status, or a body the converter
	 * cannot read, so callers must catch the error rather than test the result for null.
	 */
	@POST("/v1/barber/appointment")
	public BarberAppointmentResponse submitBarberAppointmentRequest(@Body BarberAppointmentRequest request);

	@POST("/v1/barber/detail")
	public BarberDetailResponse submitBarberDetailRequest(@Body BarberDetailRequest request);

	@POST("/v1/barber/forgetpwd")
	public BarberForgetpwdResponse submitBarberForgetpwdRequest(@Body BarberForgetpwdRequest request);

	@POST("/v1/barber/home")
	public BarberHomeResponse submitBarberHomeRequest(@Body BarberHomeRequest request);

	@POST("/v1/barber/list")
	public BarberListResponse submitBarberListRequest(@Body BarberListRequest request);

	@POST("/v1/barber/login")
	public BarberLoginResponse submitBarberLoginRequest(@Body BarberLoginRequest request);

	/**
	 * The batchset and rest calls sit under /v1/barber/myappointment but are separate endpoints.
	 * Retrofit sends each method only to its own path, so the bare myappointment call never
	 * reaches them.
	 */
	@POST("/v1/barber/myappointment/batchset")
	public BarberMyAppointmentBatchSetResponse submitBarberMyAppointmentBatchSetRequest(@Body BarberMyAppointmentBatchSetRequest request);

	@POST("/v1/barber/myappointment")
	public BarberMyAppointmentResponse submitBarberMyAppointmentRequest(@Body BarberMyAppointmentRequest request);

	@POST("/v1/barber/myappointment/rest")
	public BarberMyAppointmentRestResponse submitBarberMyAppointmentRestRequest(@Body BarberMyAppointmentRestRequest request);

	@POST("/v1/barber/mycomment")
	public BarberMyCommentResponse submitBarberMyCommentRequest(@Body BarberMyCommentRequest request);

	@POST("/v1/barber/myincome")
	public BarberMyIncomeResponse submitBarberMyIncomeRequest(@Body BarberMyIncomeRequest request);

	@POST("/v1/barber/myprices")
	public BarberMyPricesResponse submitBarberMyPricesRequest(@Body BarberMyPricesRequest request);

	/**
	 * The add, delete, detail and save calls each have their own sub-path beside the bare
	 * /v1/barber/myworks call. Add and save are distinct endpoints, so swapping one for the other
	 * changes which server action runs.
	 */
	@POST("/v1/barber/myworks/add")
	public BarberMyWorksAddResponse submitBarberMyWorksAddRequest(@Body BarberMyWorksAddRequest request);

	@POST("/v1/barber/myworks/delete")
	public BarberMyWorksDeleteResponse submitBarberMyWorksDeleteRequest(@Body BarberMyWorksDeleteRequest request);

	@POST("/v1/barber/myworks/detail")
	public BarberMyWorksDetailResponse submitBarberMyWorksDetailRequest(@Body BarberMyWorksDetailRequest request);

	@POST("/v1/barber/myworks")
	public BarberMyWorksResponse submitBarberMyWorksRequest(@Body BarberMyWorksRequest request);

	@POST("/v1/barber/myworks/save")
	public BarberMyWorksSaveResponse submitBarberMyWorksSaveRequest(@Body BarberMyWorksSaveRequest request);

	@POST("/v1/barber/person/detail")
	public BarberPersonDetailResponse submitBarberPersonDetailRequest(@Body BarberPersonDetailRequest request);

	/**
	 * The path ends in person/update, while the Java names say DetailUpdate. Renaming the method
	 * or types is harmless, but the path string is what the server matches.
	 */
	@POST("/v1/barber/person/update")
	public BarberPersonDetailUpdateResponse submitBarberPersonDetailUpdateRequest(@Body BarberPersonDetailUpdateRequest request);

	@POST("/v1/barber/product/list")
	public BarberProductListResponse submitBarberProductListRequest(@Body BarberProductListRequest request);

	/**
	 * The register/detail endpoint is distinct from the plain register endpoint that follows.
	 */
	@POST("/v1/barber/register/detail")
	public BarberRegisterDetailResponse submitBarberRegisterDetailRequest(@Body BarberRegisterDetailRequest request);

	@POST("/v1/barber/register")
	public BarberRegisterResponse submitBarberRegisterRequest(@Body BarberRegisterRequest request);

	/**
	 * Barber and customer each have their own securitycode path, so the two calls are not
	 * interchangeable even though their types are named alike.
	 */
	@POST("/v1/barber/securitycode")
	public BarberSecurityCodeResponse submitBarberSecurityCodeRequest(@Body BarberSecurityCodeRequest request);

	/**
	 * This shop list posts under the barber prefix and is separate from the /v1/shop/list call
	 * further down, each with its own request and response types.
	 */
	@POST("/v1/barber/shop/list")
	public BarberShopListResponse submitBarberShopListRequest(@Body BarberShopListRequest request);

	/**
	 * The worksrank detail call and the bare worksrank call are two endpoints that return
	 * different response types.
	 */
	@POST("/v1/barber/worksrank/detail")
	public BarberWorksRankDetailResponse submitBarberWorksRankDetailRequest(@Body BarberWorksRankDetailRequest request);

	@POST("/v1/barber/worksrank")
	public BarberWorksRankResponse submitBarberWorksRankRequest(@Body BarberWorksRankRequest request);

	/**
	 * Customer appointments post to a different path from the barber appointment call at the top,
	 * with separate request and response types.
	 */
	@POST("/v1/customer/appointment")
	public CustomerAppointmentResponse submitCustomerAppointmentRequest(@Body CustomerAppointmentRequest request);

	/**
	 * The collect/list path and the bare collect path are separate endpoints that return different
	 * response types.
	 */
	@POST("/v1/customer/collect/list")
	public CustomerCollectListResponse submitCustomerCollectListRequest(@Body CustomerCollectListRequest request);

	@POST("/v1/customer/collect")
	public CustomerCollectResponse submitCustomerCollectRequest(@Body CustomerCollectRequest request);

	@POST("/v1/customer/coupon/list")
	public CustomerCouponListResponse submitCustomerCouponListRequest(@Body CustomerCouponListRequest request);

	@POST("/v1/customer/detail")
	public CustomerDetailResponse submitCustomerDetailRequest(@Body CustomerDetailRequest request);

	/**
	 * Unlike the barber update under person/update, this path has no intermediate segment and goes
	 * straight to /v1/customer/update.
	 */
	@POST("/v1/customer/update")
	public CustomerDetailUpdateResponse submitCustomerDetailUpdateRequest(@Body CustomerDetailUpdateRequest request);

	@POST("/v1/customer/login")
	public CustomerLoginResponse submitCustomerLoginRequest(@Body CustomerLoginRequest request);

	@POST("/v1/customer/securitycode")
	public CustomerSecurityCodeResponse submitCustomerSecurityCodeRequest(@Body CustomerSecurityCodeRequest request);

	@POST("/v1/hairstyle/detail")
	public HairStyleDetailResponse submitHairStyleDetailRequest(@Body HairStyleDetailRequest request);

	/**
	 * The path ends in recommend/list, while the method and type names stop at Recommend.
	 */
	@POST("/v1/hairstyle/recommend/list")
	public HairStyleRecommendResponse submitHairStyleRecommendRequest(@Body HairStyleRecommendRequest request);

	@POST("/v1/main/banner")
	public MainBannerResponse submitMainBannerRequest(@Body MainBannerRequest request);

	/**
	 * Search sits under the main prefix rather than under any of the entity prefixes used by other
	 * calls.
	 */
	@POST("/v1/main/search")
	public MainSearchResponse submitMainSearchRequest(@Body MainSearchRequest request);

	@POST("/v1/order/comment/list")
	public OrderCommentListResponse submitOrderCommentListRequest(@Body OrderCommentListRequest request);

	@POST("/v1/order/comment")
	public OrderCommentResponse submitOrderCommentRequest(@Body OrderCommentRequest request);

	/**
	 * Order creation, comments, the customer order list and repay all share the /v1/order prefix.
	 * Each still has its own request and response pair.
	 */
	@POST("/v1/order/create")
	public OrderCreateResponse submitOrderCreateRequest(@Body OrderCreateRequest request);

	@POST("/v1/order/customer/list")
	public OrderCustomerListResponse submitOrderCustomerListRequest(@Body OrderCustomerListRequest request);

	/**
	 * Repay is its own endpoint, separate from order creation, with its own request and response
	 * pair.
	 */
	@POST("/v1/order/repay")
	public OrderRepayResponse submitOrderRepayRequest(@Body OrderRepayRequest request);

	@POST("/v1/shop/detail")
	public ShopDetailResponse submitShopDetailRequest(@Body ShopDetailRequest request);

	@POST("/v1/shop/list")
	public ShopListResponse submitShopListRequest(@Body ShopListRequest request);

	/**
	 * Despite the Shop naming, this call posts under /v1/main/shoprecommendlist, not the /v1/shop
	 * prefix used by the shop detail and shop list calls above.
	 */
	@POST("/v1/main/shoprecommendlist")
	public ShopRecommendListResponse submitShopRecommendListRequest(@Body ShopRecommendListRequest request);

	/**
	 * This system call, like the token update below, puts nothing in the URL beyond the fixed
	 * path, so whatever it registers has to be inside the body object.
	 */
	@POST("/v1/system/jpush/registration")
	public SystemJPushRegistrationResponse submitSystemJPushRegistrationRequest(@Body SystemJPushRegistrationRequest request);

	/**
	 * The path ends in updatetoken, while the Java names say only Token. New endpoints can be
	 * added anywhere in this interface, because Retrofit maps calls by annotation and method, not
	 * by position.
	 */
	@POST("/v1/system/sevenbull/updatetoken")
	public SystemSevenbullTokenResponse submitSystemSevenbullTokenRequest(@Body SystemSevenbullTokenRequest request);
}
