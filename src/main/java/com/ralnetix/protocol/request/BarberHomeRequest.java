/*
 * Adds no fields to RequestBase; it only declares the home path for BarberHomeRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

/**
 * <code>BarberHomeRequest</code>
 * <p/>
 * 理发师首页
 */
public class BarberHomeRequest extends RequestBase {
    public final static String URL = "/v1/barber/home";
}
