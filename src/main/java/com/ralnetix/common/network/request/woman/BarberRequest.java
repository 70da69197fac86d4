/*
 * Fetches a single Barber by id through WomanInterface.getBarber. The id is stored at construction
 * and passed as is when RoboSpice calls loadDataFromNetwork.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.Barber;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BarberRequest extends RetrofitSpiceRequest<Barber,
        WomanInterface> {

    private String id;

    public BarberRequest(String id) {
        super(Barber.class, WomanInterface.class);
        this.id = id;
    }

    @Override
    public Barber loadDataFromNetwork() throws Exception {
        return getService().getBarber(id);
    }
}
