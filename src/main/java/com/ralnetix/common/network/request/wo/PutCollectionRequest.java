/*
 * Updates an existing collection: the id selects which one to replace and the Collection carries
 * the new content, and both go to WoInterface.putCollection in that order when RoboSpice runs the
 * request.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.Collection;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class PutCollectionRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private String id;
    private Collection collection;

    public PutCollectionRequest(String id, Collection coll) {
        super(BaseResponse.class, WoInterface.class);
        this.id = id;
        this.collection = coll;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putCollection(id, collection);
    }
}
