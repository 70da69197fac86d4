/*
 * Security-code request for customers that carries a single phone number field.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerSecurityCodeRequest extends RequestBase {

    public static final String URL = "/v1/customer/securitycode";

    /**
     * 手机号
     */
    public String phoneNumber;
}
