package com.zaltatro.common.network;

import com.zaltatro.common.app.KGCommonApplication;

/** Whether the network in use limits traffic (a mobile network, where big downloads ask first). */
public class NetTrafficManager {

    private static final NetTrafficManager INSTANCE = new NetTrafficManager();

    public static NetTrafficManager getInstance() {
        return INSTANCE;
    }

    public boolean isTrafficLimited() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) KGCommonApplication.getContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE;
    }
}
