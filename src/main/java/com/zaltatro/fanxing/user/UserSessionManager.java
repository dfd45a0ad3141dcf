package com.zaltatro.fanxing.user;

import com.zaltatro.common.utils.KGLog;

/**
 * The live pages' session of the signed-in user. The live pages read the app's account itself
 * (GlobalUser) and keep nothing of their own, so a sign-out only ends the session in the log.
 */
public class UserSessionManager {

    public static void onUserLogout() {
        KGLog.d("UserSessionManager", "live session ended: signed out");
    }
}
