/*
 * Uploads a local image file with a direct OkHttp POST instead of the Retrofit service the base
 * class supplies. The file is read twice: first through a stream whose bytes are hashed into the
 * remote name, then again by the request body. The JSON reply is parsed into FileResponse only
 * after the status check passes, and the stream is closed whether the upload succeeds or throws.
 */
package com.ralnetix.common.network.request;

import com.google.gson.Gson;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.FileResponse;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;

public class UploadImageRequest extends RetrofitSpiceRequest<FileResponse,
        WoInterface> {
    /**
     * Set once in the constructor; if it cannot be opened when the request runs, FileInputStream
     * throws FileNotFoundException out of loadDataFromNetwork.
     */
    private File file;

    public UploadImageRequest(File file) {
        super(FileResponse.class, WoInterface.class);
        this.file = file;
    }

    @Override
    public FileResponse loadDataFromNetwork() throws Exception {
        // Declared outside the try so the finally block can reach it; closeQuietly accepts the
        // null left behind when opening the file fails.
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // the remote file name is the MD5 hex of the content
            String filename = new String(Hex.encodeHex(DigestUtils.md5(inputStream)));
            filename = URLEncoder.encode(filename, "utf-8");
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            // The URL is https on port 5000 with path 1.1/files/<md5 name>, so two files with
            // identical content map to the same path.
            urlBuilder.scheme("https");
            urlBuilder.host("files.example");
            urlBuilder.port(5000);
            urlBuilder.addPathSegment("1.1");
            urlBuilder.addPathSegment("files");
            urlBuilder.addPathSegment(filename);
            builder.url(urlBuilder.build());
            // The application id and key headers are added to every upload request.
            builder.header("X-AVOSCloud-Application-Id", "YOUR_APPLICATION_ID");
            builder.header("X-AVOSCloud-Application-Key", "YOUR_APPLICATION_KEY");

            builder.post(RequestBody.create(MediaType.parse("image/*"), file));
            Response response = httpClient.newCall(builder.build()).execute();
            // The body is read into a string; a non-successful HTTP status is reported as an error
            // instead of being parsed as FileResponse.
            String json = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("Upload failed with HTTP status " + response.code());
            }
            // A new Gson is made per call; fields missing from the JSON keep their Java defaults
            // in FileResponse.
            return new Gson().fromJson(json, FileResponse.class);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }
}
