/*
 * Fetches a user's collection list as a RoboSpice request: the caller wraps a user id in a
 * CollectionWhere, and when the spice manager runs loadDataFromNetwork that filter is turned into
 * a string and handed to WoInterface.getCollectionList, whose CollectionResponse becomes the
 * result.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.wo.CollectionResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class CollectionRequest extends RetrofitSpiceRequest<CollectionResponse, WoInterface> {

    private CollectionWhere collectionWhere;

    public CollectionRequest(CollectionWhere collectionWhere) {
        super(CollectionResponse.class, WoInterface.class);
        this.collectionWhere = collectionWhere;

    }

    @Override
    public CollectionResponse loadDataFromNetwork() throws Exception {
        // The filter travels as whatever string BaseGsonWhere's toString produces for it; a null
        // collectionWhere fails here with NullPointerException, inside the background call rather
        // than at construction.
        return getService().getCollectionList(collectionWhere.toString());
    }

    public static class CollectionWhere extends BaseGsonWhere {

        private String userid;

        public CollectionWhere(String userid)
        {
            this.userid = userid;
        }
    }
}
