/*
 * Registers the device's push id with a user's account. The constructor reads the token, user id
 * and push token from the User, so the Context is needed only at construction; loadDataFromNetwork
 * later wraps the push id in a PushId and sends it through WoInterface.putPush2UserInfo.
 */
package com.ralnetix.common.network.request.wo;

import android.content.Context;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

import java.util.ArrayList;
import java.util.List;

public class PutPushUserRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private String token;
    private String userid;
    private String pushid;

    public PutPushUserRequest(Context context, User user) {
        super(BaseResponse.class, WoInterface.class);
        // Values are captured now, so a token or push id that changes after construction is not
        // seen by this request.
        token = user.getToken(context);
        userid = user.getUserId(context);
        pushid = user.getPushTocken();
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putPush2UserInfo(token, userid ,new PushId(pushid));
    }

    public static class PushId{
        /**
         * Starts empty and nothing in this class adds to it, so bodies built here carry an empty
         * group list.
         */
        public List<String> pushGroupId = new ArrayList<>();
        public String pushId;

        public PushId(String pushid){
            this.pushId = pushid;
        }
    }
}
