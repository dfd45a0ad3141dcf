package com.zaltatro.fanxing.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.common.app.KGCommonApplication;

/** The live requests' shared state: whether the device is online, and whether the user is in the gray release of the live notices. */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) KGCommonApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static volatile boolean grayUser;

    public static void setGrayUser(boolean gray) {
        grayUser = gray;
    }
}
