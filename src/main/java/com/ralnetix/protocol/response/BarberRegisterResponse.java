/*
 * Registration reply adding only an access token string to ResponseBase.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class BarberRegisterResponse extends ResponseBase {

    // 用户token
    public String accessToken;
}
