/*
 * Updates a barber's time through BarberInterface.putTime, passing the id and PutTime body given
 * at construction unchanged and returning the BaseResponse.
 */
package com.ralnetix.common.network.request.barber;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.barber.PutTime;
import com.ralnetix.common.network.requestInterface.barber.BarberInterface;

public class PutBarberTimeRequest extends RetrofitSpiceRequest<BaseResponse, BarberInterface> {
    /**
     * Identifies the record to update; passed through exactly as given.
     */
    private String id;
    private PutTime putTime;

    public PutBarberTimeRequest(String id, PutTime putTime) {
        super(BaseResponse.class, BarberInterface.class);
        this.id = id;
        this.putTime = putTime;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putTime(id, putTime);
    }
}
