package com.zaltatro.common.business.unicom;

/** Whether the carrier's free-flow proxy is on (the user's subscription to it is active). */
public class UnicomProxyManager {

    public static boolean isProxyActive() {
        return UnicomHelper.isSubscribed();
    }
}
