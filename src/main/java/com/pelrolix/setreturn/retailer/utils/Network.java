/*
 * Reports whether Wi-Fi or mobile data is connected or connecting, and checks Wi-Fi first.
 */
package com.pelrolix.setreturn.retailer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A connecting network counts as connected, so true can come back before traffic actually
        // flows.
        boolean isWiFi = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isWiFi)
            return true;
        // devices without a radio of this type report no network info
        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobile = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // Only these two transports are checked, so a device that is online only through another
        // transport, such as Ethernet, gets false.
        return isMobile;
    }
}
