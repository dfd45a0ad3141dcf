package com.zaltatro.common.utils;

import com.zaltatro.common.environment.EnvironmentHelper;

/** The signed-in user as the web pages ask for it. */
public class UserUtil {

    /** The signed-in user's id, 0 when logged out. */
    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }
}
