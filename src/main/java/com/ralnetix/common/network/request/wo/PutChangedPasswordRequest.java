/*
 * Changes a user's password: the constructor stores a token, a user id and a PasswordBody with the
 * old and new passwords, and loadDataFromNetwork passes all three, in that order, to
 * WoInterface.putPassword, returning its BaseResponse.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class PutChangedPasswordRequest extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private String token;
    private String userid;
    private PasswordBody body;

    public PutChangedPasswordRequest(String token, String userid, PasswordBody body) {
        super(BaseResponse.class, WoInterface.class);
        this.token = token;
        this.userid = userid;
        this.body = body;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().putPassword(token, userid, body);
    }

    public static class PasswordBody {

        /**
         * Neither field has a getter, so these values leave the object only when a serializer
         * reads the private fields by reflection.
         */
        private String old_password;
        private String new_password;

        public PasswordBody(String old_password, String new_password) {
            this.old_password = old_password;
            this.new_password = new_password;
        }
    }
}
