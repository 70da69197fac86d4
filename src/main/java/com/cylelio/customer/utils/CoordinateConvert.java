/*
 * Converts a GPS coordinate pair to AMap's system off the main thread, then makes a view open the
 * map screen at the result. The caller passes longitude then latitude; doInBackground queries the
 * AMap convert service and returns the same order. onPostExecute swaps it into a LatLng, stores it
 * in the shared Position and sets the click listener, so the view keeps its old click behaviour
 * until the task ends.
 */
package com.cylelio.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.cylelio.customer.ui.common.AmapActivity;

import java.io.IOException;

/**
 * FileName: CoordinateConvert.java
 */
public class CoordinateConvert extends AsyncTask<Double, Void, Double[]> {

    private static final String KEY = "YOUR_AMAP_API_KEY";

    private View v;
    private AmapActivity.Position position;

    public CoordinateConvert(View v, AmapActivity.Position position) {
        this.v = v;
        this.position = position;
    }

    @Override
    protected void onPostExecute(Double[] doubles) {
        super.onPostExecute(doubles);
        // The listener is set only when the view exists and belongs to an Activity, since the
        // scene change needs an Activity; otherwise position is left unchanged.
        if (null != v) {
            Context ctx = v.getContext();
            if (ctx instanceof Activity) {
                // The result is ordered longitude, latitude, but LatLng takes latitude first:
                // {116.4, 39.9} becomes LatLng(39.9, 116.4).
                LatLng latLng = new LatLng(doubles[1], doubles[0]);
                position.setLatLng(latLng);
                v.setOnClickListener(new SceneChangeClickListenerImpl((Activity) ctx, AmapActivity.newIntent(ctx, position)));
            }
        }
    }

    @Override
    protected Double[] doInBackground(Double... params) {
        // The input pair is the fallback, so any caught failure below still returns the
        // unconverted coordinates instead of null.
        Double[] result = new Double[]{
                params[0],
                params[1],
        };
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("http")
                .host("restapi.amap.com")
                .addPathSegment("v3")
                .addPathSegment("assistant")
                .addPathSegment("coordinate")
                .addPathSegment("convert")
                .addQueryParameter("key", KEY)
                .addQueryParameter("locations", "" + params[0] + "," + params[1])
                .addQueryParameter("coordsys", "gps")
                .build();
        builder.url(httpUrl);
        builder.get();
        try {
            String response = client.newCall(builder.build()).execute().body().string();
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
            // An error reply or an empty body has no "locations": the null is caught below and the
            // input pair is kept.
            String location = jsonObject.get("locations").getAsString();
            // The reply is "lng,lat", split into the same order as the input.
            String[] temps = location.split(",");
            result[0] = Double.parseDouble(temps[0]);
            result[1] = Double.parseDouble(temps[1]);

        } catch (IOException | NumberFormatException | JsonSyntaxException | NullPointerException e) {
            Logger.e(e);
        }
        return result;
    }
}
