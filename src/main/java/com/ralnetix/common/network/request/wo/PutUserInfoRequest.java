/*
 * Saves edited user details: the constructor keeps a token, a user id and a UserResponse, and
 * loadDataFromNetwork sends them, token first, through WoInterface.putUserInfo and returns the
 * server's BaseResponse. The same UserResponse type that WoDetailsRequest reads is sent back here
 * as the body.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class PutUserInfoRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private String userid;
    private UserResponse response;
    private String token;

    public PutUserInfoRequest(String token, String userid, UserResponse response) {
        super(BaseResponse.class, WoInterface.class);
        this.userid = userid;
        this.response = response;
        this.token = token;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putUserInfo(token, userid, response);
    }
}
