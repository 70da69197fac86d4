// Stands in for Qiniu's uploader (com.qiniu.android.storage.UploadManager): posts the file to the upload host with OkHttp.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Uploads as a multipart form (token, key, file) on OkHttp's own threads; the handler is answered
 * on the main looper with the reply's JSON ({"key","hash"}, or {"error"} with an error status).
 */
public final class UploadManager {

    private static final String UPLOAD_HOST = "http://upload.images.example/";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** options: no upload options are supported; callers pass null. */
    public void put(File file, final String key, String token, final UpCompletionHandler handler,
                    Object options) {
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_HOST).post(body).build();
        // This sends one request and never retries, unlike Qiniu's uploader, which retries and
        // sends large files in blocks.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                answer(handler, key, new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                int code = response.code();
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body().string());
                } catch (JSONException e) {
                    // not JSON: reported below as a failure with the status
                }
                String error = code == 200 && json != null ? null
                        : json != null && json.has("error") ? json.optString("error") : "HTTP " + code;
                answer(handler, key, new ResponseInfo(code, error), json);
            }
        });
    }

    private void answer(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                        final JSONObject json) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }
}
