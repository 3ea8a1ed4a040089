/*
 * Builds and caches the Retrofit-backed ApiService for each server host. getInstance resolves the
 * host type to a URL and lets a system property redirect built-in hosts. It then returns the
 * cached client for that exact URL string, creating it on first use.
 */
package com.renrotra.net.http.manager;

import android.text.TextUtils;

import com.renrotra.net.http.ApiService;
import com.renrotra.net.http.Interceptor.HttpLoggingInterceptor2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per base URL. The host of a type is looked up on every call, so host 2
 * follows ApiConstants.HOST_URL once login has set it.
 */
public class RetrofitManager {
    /**
     * System property naming the server that stands in for the built-in host (e.g.
     * "http://127.0.0.1:41234/"); a host handed out at run time (the login url) is used as given.
     */
    public static final String HOST_PROPERTY = "renrotra.api.host";

    /**
     * Keyed by the resolved URL string, so two host types that resolve to the same URL share one
     * client. The HashMap is only touched inside the synchronized getInstance.
     */
    private static final Map<String, RetrofitManager> managers = new HashMap<>();
    private final ApiService apiService;

    private RetrofitManager(String baseUrl) {
        // Allows 10 s to connect and 60 s to read a reply; every request passes through the
        // logging interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor2.getLoggingInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end in a slash, as the property example does.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitManager getInstance(@HostType.HostTypeChecker int hostType) {
        String host = ApiConstants.getHost(hostType);
        String local = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(local) && (TextUtils.isEmpty(host) || host.startsWith(ApiConstants.HOST))) {
            host = local;
        }
        RetrofitManager manager = managers.get(host);
        if (manager == null) {
            manager = new RetrofitManager(host);
            managers.put(host, manager);
        }
        return manager;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
