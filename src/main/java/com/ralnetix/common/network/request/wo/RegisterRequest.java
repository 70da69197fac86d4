/*
 * Creates a new account: the caller supplies a username and password in BobyRegisterParams, and
 * loadDataFromNetwork posts them through WoInterface.postRegister, returning a RegisterResponse.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

public class RegisterRequest extends RetrofitSpiceRequest<RegisterResponse, WoInterface> {

    private BobyRegisterParams params;

    public RegisterRequest(BobyRegisterParams params) {
        super(RegisterResponse.class, WoInterface.class);
        this.params = params;
    }

    @Override
    public RegisterResponse loadDataFromNetwork() throws Exception {
        return getService().postRegister(params);
    }

    public static class BobyRegisterParams
    {
        public String username;
        public String password;
        public String nickname;
        public String phonenum;

        public BobyRegisterParams(String username, String password )
        {
            this.username = username;
            this.password = password;
            // Nickname and phone number both default to the username, so registering as user01
            // sends nickname user01 and phonenum user01; the fields are public, so a caller can
            // overwrite them before the request runs.
            this.nickname = username;
            this.phonenum = username;
        }
    }
}
