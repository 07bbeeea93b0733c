/*
 * Checks the active network on each connectivity broadcast and shows a toast only when there is
 * none or it is not connected. A regained connection shows nothing.
 */
package com.soldalio.app.utils.netconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldalio.app.utils.myui.ToastUtils;

/**
 * Registered by BaseAcitivity for CONNECTIVITY_CHANGE. Tells the user when no network is connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no default network exists, so null counts as
        // offline.
        if (networkInfo == null || !networkInfo.isConnected()) {
            ToastUtils.showToast(context, "网络不可用");
        }
    }
}
