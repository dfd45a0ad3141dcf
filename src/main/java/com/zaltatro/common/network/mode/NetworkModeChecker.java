package com.zaltatro.common.network.mode;

import com.zaltatro.common.network.check.NetworkChecker;

/** The app's network mode: whether it may go online, and the tip that tells why not (by its source). */
public class NetworkModeChecker {

    public static boolean isAllowed() {
        return NetworkChecker.isAllowed();
    }

    public static void showForbiddenTip(int source) {
        NetworkChecker.showTip(source);
    }
}
