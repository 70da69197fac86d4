/*
 * Result of OrderCreateRoboSpiceRequest; its one added field is the charge string.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class OrderCreateResponse extends ResponseBase {

    // 支付串
    public String charge;
}
