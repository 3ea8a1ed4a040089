/*
 * Keeps the single Retrofit instance in an enum constant; init builds it from the base URL and
 * client, and Http.create reads it. Until init runs, getRetrofit returns null.
 */
package com.renrotra.net.http.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitHolder {
    INSTANCE;

    private Retrofit retrofit;

    public void init(String baseUrl, OkHttpClient client) {
        // Retrofit asks converter factories in the order they were added, so VoidConverterFactory
        // sees each response first and hands non-empty bodies on to Gson. Each call replaces the
        // stored instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(VoidConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
