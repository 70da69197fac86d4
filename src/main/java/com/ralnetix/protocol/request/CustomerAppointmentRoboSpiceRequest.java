/*
 * Lets RoboSpice run a customer appointment request in the background and hand back a
 * CustomerAppointmentResponse built by the RpcProtocol proxy.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.CustomerAppointmentResponse;

public class CustomerAppointmentRoboSpiceRequest extends RetrofitSpiceRequest<CustomerAppointmentResponse, RpcProtocol> {

    private CustomerAppointmentRequest request;

    public CustomerAppointmentRoboSpiceRequest(CustomerAppointmentRequest request) {
        super(CustomerAppointmentResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public CustomerAppointmentResponse loadDataFromNetwork() throws Exception {
        // Any exception thrown by the network call is not caught here and reaches RoboSpice as a
        // failure.
        return getService().submitCustomerAppointmentRequest(this.request);

    }
}
