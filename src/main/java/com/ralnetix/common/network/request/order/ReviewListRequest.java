/*
 * Requests a page of all reviews for one barber, with no starcore filter, through
 * OrderInterface.getReviewList sorted by "-createdAt". The where object holds only obarberid, and
 * limit and skip come from the caller.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.ReviewListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class ReviewListRequest extends RetrofitSpiceRequest<ReviewListResponse, OrderInterface> {
    private ReviewWhere reviewWhere;
    private int limit;
    private int skip;
    /**
     * ReviewGoodListRequest and ReviewBadListRequest use the same fixed sort, so all three lists
     * page in the same order.
     */
    private String order = "-createdAt";

    public ReviewListRequest(String obarberid, int limit, int skip) {
        super(ReviewListResponse.class, OrderInterface.class);
        reviewWhere =  new ReviewWhere(obarberid);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public ReviewListResponse loadDataFromNetwork() throws Exception {
        return getService().getReviewList(reviewWhere.toString(), 1, order, limit, skip);
    }

    public static class ReviewWhere extends BaseGsonWhere{
        private String obarberid;

        public ReviewWhere(String obarberid) {
            this.obarberid = obarberid;
        }
    }
}
