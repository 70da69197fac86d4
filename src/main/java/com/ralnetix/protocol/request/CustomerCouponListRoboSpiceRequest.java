/*
 * Runs a paged coupon list query through RoboSpice, passing the stored request to the RpcProtocol
 * proxy and returning its CustomerCouponListResponse.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerCouponListResponse;

public class CustomerCouponListRoboSpiceRequest extends RetrofitSpiceRequest<CustomerCouponListResponse, RpcProtocol> {

    private CustomerCouponListRequest request;

    public CustomerCouponListRoboSpiceRequest(CustomerCouponListRequest request) {
        // Both classes go to the base class: one types the result, and the other selects the
        // service interface.
        super(CustomerCouponListResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerCouponListResponse loadDataFromNetwork() throws Exception {
        return getService().submitCustomerCouponListRequest(this.request);

    }
}
