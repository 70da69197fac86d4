/*
 * Fetches the coupon list for one user id through WoInterface.getCouponList. The constructor wraps
 * the id in UseridWhere, whose string form is the only argument sent.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.CouponListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class CouponListRequest extends RetrofitSpiceRequest<CouponListResponse, WoInterface> {
    private UseridWhere useridWhere;

    public CouponListRequest(String userid) {
        super(CouponListResponse.class, WoInterface.class);
        // The where object is built once here and reused on every load, so the user id cannot
        // change after construction.
        useridWhere = new UseridWhere(userid);
    }

    @Override
    public CouponListResponse loadDataFromNetwork() throws Exception {
        return getService().getCouponList(useridWhere.toString());
    }

    public static class UseridWhere extends BaseGsonWhere {
        private String userid;

        public UseridWhere(String userid) {
            this.userid = userid;
        }
    }
}
