/*
 * Names the one order to repay by its id, which is null until set.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class OrderRepayRequest extends RequestBase {
    public static final String URL = "/v1/order/repay";

    // 订单id
    public Long orderId;
}
