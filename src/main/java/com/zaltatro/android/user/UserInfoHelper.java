package com.zaltatro.android.user;

import com.zaltatro.common.environment.UserEnvironment;

/** The signed-in user as the listen tab's requests carry it: the id (0 when signed out) and token. */
public class UserInfoHelper {

    public static String getUserId() {
        return String.valueOf(UserEnvironment.getUserId());
    }

    public static String getToken() {
        return UserEnvironment.getToken();
    }
}
