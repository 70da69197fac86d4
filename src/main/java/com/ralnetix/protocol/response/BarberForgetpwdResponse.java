/*
 * Reply carrying only an access token string beyond ResponseBase.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberForgetpwdResponse extends ResponseBase {

    // 用户token
    public String accessToken;
}
