/*
 * Requests a page of one barber's reviews whose starcore is at least 3, sorted by "-createdAt",
 * through OrderInterface.getReviewList. Together with ReviewBadListRequest's below-3 filter, the
 * two lists split the reviews with no overlap.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.ReviewListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class ReviewGoodListRequest extends RetrofitSpiceRequest<ReviewListResponse, OrderInterface> {
    private ReviewWhere reviewWhere;
    private int limit;
    private int skip;
    private String order = "-createdAt";

    public ReviewGoodListRequest(String obarberid, int limit, int skip) {
        super(ReviewListResponse.class, OrderInterface.class);
        // The threshold is set here, although ReviewWhere accepts any minimum; passing 4 would
        // keep only starcore 4 and above.
        reviewWhere =  new ReviewWhere(obarberid, 3);
        this.limit = limit;
        this.skip = skip;
    }

    @Override
    public ReviewListResponse loadDataFromNetwork() throws Exception {
        // Differs from ReviewBadListRequest only in the where string; the other arguments,
        // including the 1, are the same.
        return getService().getReviewList(reviewWhere.toString(), 1, order, limit, skip);
    }

    public static class ReviewWhere extends BaseGsonWhere {
        private String obarberid;
        private GteWhere starcore;

        public ReviewWhere(String obarberid, int minStarcore) {
            this.obarberid = obarberid;
            starcore = new GteWhere(minStarcore);
        }
    }

    /**
     * The value is sent as $gte, so 3 matches 3 and higher.
     */
    public static class GteWhere {
        private int $gte;

        public GteWhere(int $gte) {
            this.$gte = $gte;
        }
    }
}
