/*
 * Adds no instance fields beyond those inherited from RequestBase.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerDetailRequest extends RequestBase {

    public static final String URL = "/v1/customer/detail";
}
