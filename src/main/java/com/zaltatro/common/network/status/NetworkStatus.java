package com.zaltatro.common.network.status;

import com.zaltatro.common.network.check.NetworkChecker;

/** The network state as the music fee dialog asks it. */
public class NetworkStatus {

    public static boolean isNetworkAvailable() {
        return NetworkChecker.isNetworkAvailable();
    }
}
