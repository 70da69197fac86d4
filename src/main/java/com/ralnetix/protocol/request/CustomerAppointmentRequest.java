/*
 * Appointment request carrying one day value as a nullable Integer.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class CustomerAppointmentRequest extends RequestBase {

    public static final String URL = "/v1/customer/appointment";

    /**
     * 要预约的日期
     */
    public Integer dayTime;
}
