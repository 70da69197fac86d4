/*
 * Resets a password with a code received by SMS. Instead of the Retrofit service,
 * loadDataFromNetwork builds the call itself with OkHttp: an http URL on port 5010 with path 1.1,
 * resetPasswordBySmsCode and the code, plus application id and key headers, then PUTs the new
 * password as JSON and parses the reply into a BaseResponse with Gson.
 */
package com.ralnetix.common.network.request.wo;

import com.google.gson.Gson;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class RequestPasswordBySmsCode extends RetrofitSpiceRequest<BaseResponse, WoInterface> {

    private PasswordBody passwordBody;
    private String code;

    public RequestPasswordBySmsCode(String code, String password) {
        super(BaseResponse.class, WoInterface.class);
        this.code = code;
        this.passwordBody = new PasswordBody(password);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("http");
        urlBuilder.host("www.backend-host.example");
        urlBuilder.port(5010);
        urlBuilder.addPathSegment("1.1");
        urlBuilder.addPathSegment("resetPasswordBySmsCode");
        // The code becomes its own path segment, so HttpUrl percent-encodes a slash or space in it
        // instead of letting it add extra segments.
        urlBuilder.addPathSegment(code);

        requestBuilder.header("X-AVOSCloud-Application-Id","YOUR_APP_ID");
        requestBuilder.header("X-AVOSCloud-Application-Key","YOUR_APP_KEY");
        requestBuilder.url(urlBuilder.build());

        Gson gson = new Gson();
        // Gson writes the private field, giving a body of the form {"password":"..."}; with
        // default settings a null password is left out, so the body becomes {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(passwordBody));

        requestBuilder.put(body);

        Response response = client.newCall(requestBuilder.build()).execute();
        // Any status outside 200–299 becomes an IOException such as "HTTP 400", so RoboSpice
        // reports a failure instead of parsing an error body.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return gson.fromJson(response.body().string(), BaseResponse.class);
    }

    public static class PasswordBody {
        private String password;

        public PasswordBody(String password) {
            this.password = password;
        }
    }

}
