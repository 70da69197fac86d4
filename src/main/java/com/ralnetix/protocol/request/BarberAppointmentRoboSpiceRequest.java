/*
 * Runs a BarberAppointmentRequest as a RoboSpice job: the constructor fixes the result type and
 * the RpcProtocol Retrofit interface, and execution forwards the stored request to
 * submitBarberAppointmentRequest.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberAppointmentResponse;

/**
 * <code>BarberAppointmentRoboSpiceRequest</code>
 * <p/>
 * 理发师可预约时间
 */
public class BarberAppointmentRoboSpiceRequest extends RetrofitSpiceRequest<BarberAppointmentResponse, RpcProtocol> {

    private BarberAppointmentRequest request;

    public BarberAppointmentRoboSpiceRequest(BarberAppointmentRequest request) {
        super(BarberAppointmentResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberAppointmentResponse loadDataFromNetwork() throws Exception {
        // Called by RoboSpice off the UI thread; exceptions propagate and reach the listener as a
        // failure.
        return getService().submitBarberAppointmentRequest(request);
    }
}
