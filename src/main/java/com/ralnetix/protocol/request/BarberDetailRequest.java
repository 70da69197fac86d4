/*
 * Barber id plus longitude and latitude, kept as strings, that BarberDetailRoboSpiceRequest
 * forwards to the detail call.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberDetailRequest extends RequestBase {

    public final static String URL = "/v1/barber/detail";

    public Long barberID;
    public String longitude;
    public String latitude;
}
