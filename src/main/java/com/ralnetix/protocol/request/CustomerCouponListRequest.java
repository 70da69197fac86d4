/*
 * Paged coupon list query whose list type, page index and page size are all nullable Integers.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerCouponListRequest extends RequestBase {

    public static final String URL = "/v1/customer/coupon/list";

    /**
     * 列表类型
     */
    public Integer listType;

    /**
     * 当前页
     */
    public Integer pageIndex;

    /**
     * 每页数量
     */
    public Integer pageSize;
}
