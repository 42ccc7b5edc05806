package com.ac.abraiptv.remote;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST client of a server once and hands it out on every later call.
 */
public class RetroClass {
    private static final Map<String, APIService> services = new HashMap<>();

    /**
     * The client of the server at baseUrl. Its callbacks run on the main thread, where the screens
     * update their views.
     */
    public static synchronized APIService getAPIService(String baseUrl) {
        APIService service = services.get(baseUrl);
        if (service == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(APIService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
