/*
 * Submits feedback: a FeedbackBody holding message contents, a contact address and an ouserid
 * value is posted through WoInterface.postFeedback when RoboSpice runs the request, and the
 * server's BaseResponse is the result.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class PutYiJianFanKuiRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private FeedbackBody feedBack;

    public PutYiJianFanKuiRequest(FeedbackBody body) {
        super(BaseResponse.class, WoInterface.class);
        this.feedBack = body;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().postFeedback(feedBack);
    }

    public static class FeedbackBody{

        private String contents;
        private String contactaddress;
        private String ouserid;

        /**
         * All three arguments are plain strings taken by position, so swapping contents and
         * contactaddress still compiles but sends each value under the other's field.
         */
        public FeedbackBody(String contents,  String contactaddress, String ouserid) {
            this.contents = contents;
            this.contactaddress = contactaddress;
            this.ouserid = ouserid;
        }
    }
}
