/*
 * Fetches one Service record by id through WomanInterface.getService. The constructor stores the
 * id, and loadDataFromNetwork sends it unchanged, with no check for a null or empty id.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.Service;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class ServiceRequest extends RetrofitSpiceRequest<Service, WomanInterface> {

    private String serviceid;

    public ServiceRequest(String serviceid) {
        super(Service.class, WomanInterface.class);
        this.serviceid = serviceid;
    }

    @Override
    public Service loadDataFromNetwork() throws Exception {
        return getService().getService(serviceid);
    }
}
