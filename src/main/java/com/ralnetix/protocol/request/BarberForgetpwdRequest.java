/*
 * Phone number, password and security code that BarberForgetpwdRoboSpiceRequest forwards to the
 * forgotten-password call.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberForgetpwdRequest extends RequestBase {

    public final static String URL = "/v1/barber/forgetpwd";

    public String telNum;
    public String pwd;
    public String securityCode;
}
