/*
 * RoboSpice service that builds the Retrofit adapter for the app's requests, pointed at USED_URL
 * and converting JSON with Jackson rather than the parent's Gson. One static ObjectMapper is
 * shared by the service and the converter it creates. onCreate sets the mapper's options and
 * registers the request interfaces the service can execute.
 */
package com.ralnetix.common.network;

import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.ralnetix.common.network.requestInterface.ClassesInterface;
import com.ralnetix.common.network.requestInterface.CqlInterface;
import com.ralnetix.common.network.requestInterface.DistanceInterface;
import com.ralnetix.common.network.requestInterface.barber.BarberInterface;
import com.ralnetix.common.network.requestInterface.order.OrderInterface;
import com.ralnetix.common.network.requestInterface.wo.WoInterface;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;
import com.ralnetix.protocol.RpcProtocol;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * RetrofitSpiceService implementation.
 */
public class RetrofitGsonSpiceServiceImpl extends RetrofitGsonSpiceService implements BaseUrl {

    private final static ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public void onCreate() {
        super.onCreate();
        // When reading, unknown JSON fields are ignored; when writing, null fields are left out.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // Registers each Retrofit interface with the service; eight are added.
        addRetrofitInterface(WoInterface.class);
        addRetrofitInterface(OrderInterface.class);
        addRetrofitInterface(CqlInterface.class);
        addRetrofitInterface(BarberInterface.class);
        addRetrofitInterface(DistanceInterface.class);
        addRetrofitInterface(WomanInterface.class);
        addRetrofitInterface(ClassesInterface.class);
        addRetrofitInterface(RpcProtocol.class);
    }

    @Override
    protected String getServerUrl() {
        return USED_URL;
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(getServerUrl());
        builder.setConverter(new JacksonConverter(MAPPER));

        // On API 11 and later, both the HTTP and callback executors use AsyncTask's shared pool;
        // older devices keep Retrofit's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            builder.setExecutors(AsyncTask.THREAD_POOL_EXECUTOR,AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Full request and response logging is used only in debuggable builds.
        builder.setLogLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
        return builder;
    }

    @Override
    public File getCacheFolder() {
        // External cache directory; Android returns null here when shared storage is unavailable.
        return getApplicationContext().getExternalCacheDir();
    }

}
