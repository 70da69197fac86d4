/*
 * Day, hour and activeType for a single-slot availability change forwarded by
 * BarberMyAppointmentRestRoboSpiceRequest.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyAppointmentRestRequest extends RequestBase {

    public final static String URL = "/v1/barber/myappointment/rest";

    public Integer dayTime; //日期的时间戳
    public Boolean activeType;      //这段时间是否可约
    public Integer clockTime;       //每小时开始
}
