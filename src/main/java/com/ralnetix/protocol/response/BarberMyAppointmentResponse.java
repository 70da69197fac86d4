/*
 * Adds one list of AppointmentPartial entries, the element type shared with the other appointment
 * replies.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.AppointmentPartial;

import java.util.List;

public class BarberMyAppointmentResponse extends ResponseBase {

    // 我的预约列表
    public List<AppointmentPartial> appointmentList;
}
