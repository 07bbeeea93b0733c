package com.soldalio.app.utils.netconfig;

/**
 * Retrofit for the API service (RxUtils' project and case calls) on baseUrl().
 * JSON goes through Gson, and every call returns an RxJava2 Observable.
 */
public class MainRetrofit {
    private static MainRetrofit mainRetrofit;
    private APi api;

    //双重锁机制
    public static MainRetrofit getInstance() {
        if (mainRetrofit == null) {
            synchronized (MainRetrofit.class) {
                if (mainRetrofit == null) {
                    mainRetrofit = new MainRetrofit();
                }
            }
        }
        return mainRetrofit;
    }

    /**
     * Url.mainUrl unless the system property soldalio.mainUrl names another server. It is
     * read once, when the instance is built.
     */
    public static String baseUrl() {
        return System.getProperty("soldalio.mainUrl", Url.mainUrl);
    }

    private MainRetrofit() {
        api = LoginRetrofit.create(baseUrl());
    }

    public APi getApi() {
        return api;
    }
}
