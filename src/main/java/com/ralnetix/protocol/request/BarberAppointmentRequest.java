/*
 * Holds the barber id and day that BarberAppointmentRoboSpiceRequest forwards to the appointment
 * call.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberAppointmentRequest extends RequestBase {

    public final static String URL = "/v1/barber/appointment";

    public Long barberId;
    public Integer dayTime;
}
