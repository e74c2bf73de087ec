/*
 * Reports whether any network the device knows of is connected. On Lollipop and later it asks
 * about each Network, and on older systems it reads the getAllNetworkInfo list.
 */
package com.almedex.eventpaypro.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * Returns true at the first connected entry. It returns false when the list is null or empty,
     * or when every entry is null or disconnected. For example, with Wi-Fi disconnected and mobile
     * data connected, the loop passes Wi-Fi and returns true on mobile.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnectedToNet(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] nets = connectivityManager.getAllNetworks();

            if (nets == null || nets.length == 0) {
                return false;
            }

            for (Network network : nets) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    isConnected = networkInfo.isConnected();
                    if (isConnected) {
                        return true;
                    }
                }
            }

        } else {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();

            if (netInfos == null || netInfos.length == 0) {
                return false;
            }
            for (NetworkInfo netInfo : netInfos) {

                if (netInfo != null) {

                    isConnected = netInfo.isConnected();

                    if (isConnected) {
                        return true;
                    }
                }
            }
        }

        // Reached only when no entry was connected, so this is false.
        return isConnected;
    }
}
