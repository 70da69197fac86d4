/*
 * Sends a locally generated verification code to a phone number through an HTTP SMS gateway. It
 * returns that code so the caller can compare it with what the user types.
 */
package com.ralnetix.common.network;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.security.SecureRandom;

/**
 * request for sms
 */
public class SmsRequest {

    private OkHttpClient client;
    private String phone;

    public SmsRequest(String phone) {
        this.phone = phone;
        client = new OkHttpClient();
    }

    /**
     * Returns as soon as the call is queued. The code is returned even if sending later fails,
     * which only the callback learns, on an OkHttp thread.
     */
    public String requestCode(Callback callback) {
        // six-digit code in [100000, 999999)
        String verifyCode = String.valueOf(new SecureRandom().nextInt(899999) + 100000);

        Request.Builder requestBuilder = new Request.Builder();

        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme("http");
        builder.host("106.ihuyi.cn");
        builder.addPathSegment("webservice");
        builder.addPathSegment("sms.php");
        builder.addQueryParameter("method", "Submit");
        builder.addQueryParameter("account", "YOUR_SMS_ACCOUNT");
        builder.addQueryParameter("password", "YOUR_SMS_PASSWORD");
        builder.addQueryParameter("mobile", phone);
        // The code travels inside the message text, sent as a query parameter.
        builder.addQueryParameter("content", "您的验证码是：" + verifyCode + "。请不要把验证码泄露给其他人。");

        Request request = requestBuilder.url(builder.build()).build();
        client.newCall(request).enqueue(callback);
        return verifyCode;
    }
}
