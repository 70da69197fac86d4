/*
 * Holds one List of CouponPartial entries in the lowercase couponlist field.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.CouponPartial;

import java.util.List;

public class CustomerCouponListResponse extends ResponseBase {

    // 列表数据
    public List<CouponPartial> couponlist;
}
