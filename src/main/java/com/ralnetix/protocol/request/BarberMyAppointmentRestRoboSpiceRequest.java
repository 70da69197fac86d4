/*
 * Sends a BarberMyAppointmentRestRequest, the single-slot availability change, through
 * RpcProtocol.submitBarberMyAppointmentRestRequest when RoboSpice executes the job, and returns
 * the BarberMyAppointmentRestResponse it yields.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyAppointmentRestResponse;

/**
 * <code>BarberMyAppointmentRestRoboSpiceRequest</code>
 * <p/>
 * 理发师单日设置可预约时间
 */
public class BarberMyAppointmentRestRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyAppointmentRestResponse, RpcProtocol> {

    private BarberMyAppointmentRestRequest request;

    public BarberMyAppointmentRestRoboSpiceRequest(BarberMyAppointmentRestRequest request) {
        // The two classes passed up let RoboSpice type the result and build the RpcProtocol
        // service returned by getService().
        super(BarberMyAppointmentRestResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyAppointmentRestResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyAppointmentRestRequest(request);
    }
}
