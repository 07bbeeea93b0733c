package com.soldalio.app.utils.myui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The app's Application (named in the manifest). getContext() gives the application context to
 * code that has no Activity at hand, such as MainBannerAdapter's Glide loads.
 */
public class MyApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
