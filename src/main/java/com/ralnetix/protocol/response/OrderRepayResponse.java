/*
 * Refund-request reply carrying the payment charge object as a string.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

/**
 * 申请退款接口返回内容
 */
public class OrderRepayResponse extends ResponseBase {
    public String charge;   //pingpp charge-Object
}
