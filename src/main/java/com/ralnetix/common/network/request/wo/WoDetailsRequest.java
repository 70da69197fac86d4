/*
 * Loads one user's details: the id given at construction is passed to WoInterface.getUserInfo when
 * RoboSpice runs the request, and the UserResponse it returns is the request's result.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class WoDetailsRequest extends RetrofitSpiceRequest<UserResponse, WoInterface> {

    private String id;

    public WoDetailsRequest(String id) {
        super(UserResponse.class, WoInterface.class);
        this.id = id;
    }

    @Override
    public UserResponse loadDataFromNetwork() throws Exception {
        return getService().getUserInfo(id);
    }
}
