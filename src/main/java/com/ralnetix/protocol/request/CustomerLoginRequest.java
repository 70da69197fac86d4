/*
 * Login request that pairs a phone number with its security code, plus a device platform string
 * and a nullable city id.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerLoginRequest extends RequestBase {

    public static final String URL = "/v1/customer/login";

    /**
     * 手机号
     */
    public String phoneNumber;

    /**
     * 验证码
     */
    public String securityCode;

    /**
     * 硬件平台
     */
    public String phoneType;

    /**
     * 城市id
     */
    public Integer cityId;
}
