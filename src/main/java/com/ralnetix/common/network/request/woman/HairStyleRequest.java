/*
 * Fetches one HairStyle by id through WomanInterface.getDetailsData, passing the id given to the
 * constructor unchanged each time the request runs.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyle;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class HairStyleRequest extends RetrofitSpiceRequest<HairStyle, WomanInterface> {

    private String id;

    public HairStyleRequest(String id) {
        super(HairStyle.class, WomanInterface.class);
        this.id = id;
    }

    @Override
    public HairStyle loadDataFromNetwork() throws Exception {
        return getService().getDetailsData(id);
    }
}
