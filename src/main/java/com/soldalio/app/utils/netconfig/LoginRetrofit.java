package com.soldalio.app.utils.netconfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the account service (RxUtils' account calls) on baseUrl().
 * JSON goes through Gson, and every call returns an RxJava2 Observable.
 */
public class LoginRetrofit {
    private static LoginRetrofit loginRetrofit;
    private APi api;

    //双重锁机制
    public static LoginRetrofit getInstance() {
        if (loginRetrofit == null) {
            synchronized (LoginRetrofit.class) {
                if (loginRetrofit == null) {
                    loginRetrofit = new LoginRetrofit();
                }
            }
        }
        return loginRetrofit;
    }

    /**
     * Url.loginUrl unless the system property soldalio.loginUrl names another server. It is
     * read once, when the instance is built.
     */
    public static String baseUrl() {
        return System.getProperty("soldalio.loginUrl", Url.loginUrl);
    }

    private LoginRetrofit() {
        api = create(baseUrl());
    }

    /**
     * The APi on the given base URL; MainRetrofit builds its own the same way.
     */
    static APi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APi.class);
    }

    public APi getApi() {
        return api;
    }
}
