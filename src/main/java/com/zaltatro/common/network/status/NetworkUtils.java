package com.zaltatro.common.network.status;

import com.zaltatro.common.network.check.NetworkChecker;

/** The network state as the fee dialogs ask it. */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return NetworkChecker.isNetworkAvailable();
    }
}
