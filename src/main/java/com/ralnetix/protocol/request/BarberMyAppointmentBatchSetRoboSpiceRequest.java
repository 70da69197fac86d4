/*
 * RoboSpice job for the batch availability call: the constructor stores a
 * BarberMyAppointmentBatchSetRequest and registers BarberMyAppointmentBatchSetResponse and
 * RpcProtocol with the superclass, and loadDataFromNetwork forwards the request to
 * submitBarberMyAppointmentBatchSetRequest.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyAppointmentBatchSetResponse;

/**
 * <code>BarberMyAppointmentBatchSetRoboSpiceRequest</code>
 * <p/>
 * 理发师批量设置可预约时间
 */
public class BarberMyAppointmentBatchSetRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyAppointmentBatchSetResponse, RpcProtocol> {

    private BarberMyAppointmentBatchSetRequest request;

    public BarberMyAppointmentBatchSetRoboSpiceRequest(BarberMyAppointmentBatchSetRequest request) {
        super(BarberMyAppointmentBatchSetResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyAppointmentBatchSetResponse loadDataFromNetwork() throws Exception {
        // Nothing is validated here; whatever the call throws propagates to RoboSpice.
        return getService().submitBarberMyAppointmentBatchSetRequest(request);
    }
}
