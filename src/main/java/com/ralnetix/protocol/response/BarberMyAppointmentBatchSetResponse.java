package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.partial.AppointmentPartial;

import java.util.List;

// 批量设置响应
public class BarberMyAppointmentBatchSetResponse extends ResponseBase {

    // 预约列表
    public List<AppointmentPartial> appointmentList;
}
