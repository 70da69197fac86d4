/*
 * Wraps a login call as a RoboSpice request that sends the stored credentials through the Retrofit
 * service and returns its UserResponse as the result.
 */
package com.ralnetix.common.network.request.wo;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends RetrofitSpiceRequest<UserResponse, WoInterface> {

    private String username;
    private String password;

    public LoginRequest(String username, String password) {
        // Gives RoboSpice the result type and the Retrofit interface that getService() later
        // implements.
        super(UserResponse.class, WoInterface.class);
        this.username = username;
        this.password = password;
    }

    @Override
    public UserResponse loadDataFromNetwork() throws Exception {
        Map<String, String> credentials = new HashMap<>();
        // Map keys come from WoInterface constants, so they stay in step with that interface.
        credentials.put(WoInterface.USERNAME, username);
        credentials.put(WoInterface.PASSWORD, password);
        return getService().getLogin(credentials);
    }
}
