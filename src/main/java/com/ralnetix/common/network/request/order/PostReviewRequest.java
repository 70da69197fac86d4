/*
 * Sends a caller-built PostReview to OrderInterface.postReview and returns the BaseResponse. Only
 * a reference is kept, so changes made to the object before the request runs are what gets sent.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.order.PostReview;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;

public class PostReviewRequest extends RetrofitSpiceRequest<BaseResponse, OrderInterface> {
    private PostReview postReview;

    public PostReviewRequest(PostReview postReview) {
        super(BaseResponse.class, OrderInterface.class);
        this.postReview = postReview;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postReview(postReview);
    }
}
