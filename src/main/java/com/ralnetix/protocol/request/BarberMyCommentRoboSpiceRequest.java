/*
 * RoboSpice wrapper that submits a BarberMyCommentRequest via
 * RpcProtocol.submitBarberMyCommentRequest and returns the BarberMyCommentResponse unchanged.
 */
package com.ralnetix.protocol.request;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.protocol.RpcProtocol;
import com.ralnetix.protocol.response.BarberMyCommentResponse;

/**
 * <code>BarberMyCommentRoboSpiceRequest</code>
 * <p/>
 * 我的评论
 */
public class BarberMyCommentRoboSpiceRequest extends RetrofitSpiceRequest<BarberMyCommentResponse, RpcProtocol> {

    /**
     * Set once in the constructor and only read in loadDataFromNetwork; it is the same object the
     * caller built.
     */
    private BarberMyCommentRequest request;

    public BarberMyCommentRoboSpiceRequest(BarberMyCommentRequest request) {
        super(BarberMyCommentResponse.class, RpcProtocol.class);
        this.request = request;
    }

    @Override
    public BarberMyCommentResponse loadDataFromNetwork() throws Exception {
        return getService().submitBarberMyCommentRequest(request);
    }
}
