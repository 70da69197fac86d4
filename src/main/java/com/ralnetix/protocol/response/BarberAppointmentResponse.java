/*
 * Reply carrying a list of AppointmentPartial entries on top of ResponseBase; the list stays null
 * if never assigned.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.AppointmentPartial;

import java.util.List;

public class BarberAppointmentResponse extends ResponseBase {

    // 订单列表结果
    public List<AppointmentPartial> appointmentList;
}
