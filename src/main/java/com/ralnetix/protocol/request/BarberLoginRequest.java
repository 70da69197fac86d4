/*
 * Phone number and password that BarberLoginRoboSpiceRequest forwards to the barber login call.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberLoginRequest extends RequestBase {

    public final static String URL = "/v1/barber/login";

    public String phoneNumber;      // 手机号
    public String pwd;     // 密码
}
