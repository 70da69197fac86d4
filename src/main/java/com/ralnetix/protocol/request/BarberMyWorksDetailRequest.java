/*
 * Names by hairstyleID the work whose details BarberMyWorksDetailRoboSpiceRequest fetches.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyWorksDetailRequest extends RequestBase {

    public final static String URL = "/v1/barber/myworks/detail";

    public Long hairstyleID;
}
