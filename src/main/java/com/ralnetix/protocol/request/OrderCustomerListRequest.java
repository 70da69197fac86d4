/*
 * Paged query for a customer's orders: an order type plus page index and page size, each null
 * until set.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class OrderCustomerListRequest extends RequestBase {
    public static final String URL = "/v1/order/customer/list";

    // 订单类型
    public Integer orderType;

    // 分页起点
    public Integer pageIndex;

    // 每页大小
    public Integer pageSize;
}
