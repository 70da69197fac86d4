/*
 * Fetches a beauty list for one shop id through WomanInterface.getBeautyList. It has the same
 * shape as the suit request: the BeautyWhere built from the id is stored at construction, and its
 * string form becomes the filter argument when the request runs.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.BeautyListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class BeautyListRequest extends RetrofitSpiceRequest<BeautyListResponse, WomanInterface> {
    private BeautyWhere beautyWhere;

    public static class BeautyWhere extends BaseGsonWhere {
        private String oshopid;

        public BeautyWhere(String id) {
            this.oshopid = id;
        }
    }

    public BeautyListRequest(BeautyWhere where) {
        super(BeautyListResponse.class, WomanInterface.class);
        this.beautyWhere = where;

    }

    @Override
    public BeautyListResponse loadDataFromNetwork() throws Exception {
        return getService().getBeautyList(beautyWhere.toString());
    }
}
