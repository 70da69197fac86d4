/*
 * Plain data holder whose three public string fields are filled in by callers before the
 * registration is submitted.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberRegisterRequest extends RequestBase {

    public static final String URL = "/v1/barber/register";

    /**
     * 手机号
     */
    public String telNum;

    /**
     * 验证码
     */
    public String securityCode;

    /**
     * 设定密码
     */
    public String pwd;
}
