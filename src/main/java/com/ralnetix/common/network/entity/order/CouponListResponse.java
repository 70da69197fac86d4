/*
 * Binds the generic ListResponse to Coupon elements and adds no fields or methods of its own.
 */
package com.ralnetix.common.network.entity.order;

import com.ralnetix.common.network.entity.ListResponse;

public class CouponListResponse extends ListResponse<Coupon> {
}
