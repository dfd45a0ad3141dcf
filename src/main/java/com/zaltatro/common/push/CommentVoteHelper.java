package com.zaltatro.common.push;

import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * The alias this device registers with the push service: the user's id once someone is logged in.
 */
class CommentVoteHelper {

    private static String alias;

    static synchronized void ensureInit() {
        long userId = EnvironmentHelper.getUserId();
        alias = userId == 0 ? null : String.valueOf(userId);
    }

    static synchronized String getAlias() {
        return alias;
    }

    private static String regId;

    /** Keeps the registration id that the push service gave this device. */
    static synchronized void onRegIdReceived(String id) {
        regId = id;
    }

    static synchronized String getRegId() {
        return regId;
    }
}
