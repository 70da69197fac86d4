/*
 * Picks the day, as dayTime, for the barber's own appointment query made by
 * BarberMyAppointmentRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyAppointmentRequest extends RequestBase {

    public final static String URL = "/v1/barber/myappointment";

    public Integer dayTime;     //日期
}
