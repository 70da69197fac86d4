/*
 * Single-field request for the barber security-code endpoint, keyed by a phone number.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberSecurityCodeRequest extends RequestBase {

    public static final String URL = "/v1/barber/securitycode";

    /**
     * 手机号
     */
    public String phoneNumber;
}
