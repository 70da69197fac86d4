/*
 * Requests a page of one barber's reviews whose starcore is below 3, sorted by "-createdAt",
 * through OrderInterface.getReviewList. The constructor fixes the threshold and wraps it in
 * LtWhere under starcore.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.ReviewListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class ReviewBadListRequest extends RetrofitSpiceRequest<ReviewListResponse, OrderInterface> {
    private ReviewWhere reviewWhere;
    private int limit;
    private int skip;
    private String order = "-createdAt";

    public ReviewBadListRequest(String obarberid, int limit, int skip) {
        super(ReviewListResponse.class, OrderInterface.class);
        // The bound is strict: with $lt, a starcore of 3 is excluded and 2 is included. That
        // leaves 3 and above to ReviewGoodListRequest's $gte 3.
        reviewWhere =  new ReviewWhere(obarberid, 3);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public ReviewListResponse loadDataFromNetwork() throws Exception {
        return getService().getReviewList(reviewWhere.toString(), 1, order, limit, skip);
    }

    public static class ReviewWhere extends BaseGsonWhere {
        private String obarberid;
        private LtWhere starcore;

        public ReviewWhere(String obarberid, int lt) {
            this.obarberid = obarberid;
            starcore = new LtWhere(lt);
        }
    }

    public static class LtWhere {
        private int $lt;

        public LtWhere(int $lt) {
            this.$lt = $lt;
        }
    }
}
