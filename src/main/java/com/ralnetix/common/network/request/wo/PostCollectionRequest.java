/*
 * Sends one Collection to the server through WoInterface.postCollection when RoboSpice executes
 * the request, and returns the server's BaseResponse; the Collection is held by reference from
 * construction until that call.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.Collection;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class PostCollectionRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private Collection collection;

    public PostCollectionRequest(Collection coll) {
        super(BaseResponse.class, WoInterface.class);
        this.collection = coll;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postCollection(collection);
    }
}
