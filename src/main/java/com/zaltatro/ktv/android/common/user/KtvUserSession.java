package com.zaltatro.ktv.android.common.user;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The karaoke pages' signed-in user: the app's user id, which is also the user's karaoke player id (0 signed out). */
public class KtvUserSession {
    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static long getPlayerId() {
        return EnvironmentHelper.getUserId();
    }
}
