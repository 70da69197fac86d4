/*
 * Like BarberLoginResponse, with token, phone number and avatar, but adding a userId string.
 */
package com.ralnetix.protocol.response;

import com.ralnetix.protocol.ResponseBase;

public class CustomerLoginResponse extends ResponseBase {

    // 用户token
    public String accessToken;

    // 用户电话号码
    public String phoneNumber;

    // 用户头像
    public String avatar;

    // 用户ID
    public String userId;
}
