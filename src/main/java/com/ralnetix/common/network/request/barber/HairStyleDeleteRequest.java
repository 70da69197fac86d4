/*
 * Deletes the hair style with the given object id through ClassesInterface.deleteHairStyle and
 * returns the BaseResponse.
 */
package com.ralnetix.common.network.request.barber;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

public class HairStyleDeleteRequest extends RetrofitSpiceRequest<BaseResponse, ClassesInterface> {
    /**
     * Passed on unchecked, so a null or unknown id goes to the service as given.
     */
    private String objId;

    public HairStyleDeleteRequest(String objId) {
        super(BaseResponse.class, ClassesInterface.class);
        this.objId = objId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().deleteHairStyle(objId);
    }
}
