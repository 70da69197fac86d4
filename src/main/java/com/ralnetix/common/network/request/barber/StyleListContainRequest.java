/*
 * Fetches the hair-style list whose imitatorid is among the given ids, through the
 * ClassesInterface getHairStyle call that RoboSpice makes in loadDataFromNetwork. The filter is
 * built once in the constructor and is turned into parameters only when the request runs.
 */
package com.ralnetix.common.network.request.barber;

import com.avos.avoscloud.QueryConditions;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.requestInterface.ClassesInterface;

import java.util.Collections;

public class StyleListContainRequest extends RetrofitSpiceRequest<HairStyleListResponse, ClassesInterface> {
    private QueryConditions conditions;

    public StyleListContainRequest(String objectId) {
        super(HairStyleListResponse.class, ClassesInterface.class);
        conditions = new QueryConditions();
        // A one-element immutable list, so the contained-in condition carries exactly this one id.
        conditions.whereContainedIn("imitatorid", Collections.singletonList(objectId));
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        return getService().getHairStyle(conditions.assembleParameters());
    }
}
