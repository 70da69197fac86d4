/*
 * Result type of OrderCustomerListRoboSpiceRequest, holding OrderCustomerSummaryPartial entries
 * and, unlike some list replies, no newList flag.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.OrderCustomerSummaryPartial;

import java.util.List;

public class OrderCustomerListResponse extends ResponseBase {

    // 订单列表
    public List<OrderCustomerSummaryPartial> orderSummaryList;
}
