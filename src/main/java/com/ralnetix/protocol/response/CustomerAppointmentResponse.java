/*
 * Customer-side counterpart to BarberAppointmentResponse, with the same single AppointmentPartial
 * list field.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.AppointmentPartial;

import java.util.List;

public class CustomerAppointmentResponse extends ResponseBase {

    // 订单列表结果
    public List<AppointmentPartial> appointmentList;
}
