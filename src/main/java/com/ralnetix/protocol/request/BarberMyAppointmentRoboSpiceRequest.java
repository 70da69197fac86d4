/*
 * Fetches the barber's own schedule for the day in a BarberMyAppointmentRequest: RoboSpice calls
 * loadDataFromNetwork, which hands the stored request to submitBarberMyAppointmentRequest.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyAppointmentResponse;

/**
 * <code>BarberMyAppointmentRoboSpiceRequest</code>
 * <p/>
 * 理发师预约时间
 */
public class BarberMyAppointmentRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyAppointmentResponse, RpcProtocol> {

    private BarberMyAppointmentRequest request;

    public BarberMyAppointmentRoboSpiceRequest(BarberMyAppointmentRequest request) {
        super(BarberMyAppointmentResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyAppointmentResponse loadDataFromNetwork() throws Exception {
        // Runs on the spice service's background thread; thrown exceptions become a RoboSpice
        // failure for the listener.
        return getService().submitBarberMyAppointmentRequest(request);
    }
}
