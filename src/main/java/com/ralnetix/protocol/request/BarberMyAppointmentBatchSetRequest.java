/*
 * Start day, period in days and activeType that BarberMyAppointmentBatchSetRoboSpiceRequest
 * forwards to the batch availability call.
 */
package com.ralnetix.protocol.request;

import com.ralnetix.protocol.RequestBase;

public class BarberMyAppointmentBatchSetRequest extends RequestBase {

    public final static String URL = "/v1/barber/myappointment/batchset";

    public Boolean activeType;
    public Integer dayTime;    //开始日期 时间戳
    public Integer periodTime;    //周期天数
}
