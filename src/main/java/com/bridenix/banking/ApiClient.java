/*
 * Creates Retrofit service proxies for BASE_URL that convert bodies with Gson, sharing one OkHttp
 * client builder and one Retrofit builder across all calls.
 */
package com.bridenix.banking;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL = ServerConfig.url("https://www.bank.example/");

    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder().
            baseUrl(BASE_URL).
            addConverterFactory(GsonConverterFactory.create());
    /**
     * Each call builds a new OkHttpClient from clientBuilder's current settings and sets it on the
     * shared retrofitBuilder before building, so later changes to clientBuilder affect only later
     * services.
     */
    public static  <S> S createService(Context context,Class<S> serviceClass) {
        Retrofit retrofit = retrofitBuilder.client(clientBuilder.build()).build();
        return retrofit.create(serviceClass);
    }
}
