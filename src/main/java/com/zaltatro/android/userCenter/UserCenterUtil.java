package com.zaltatro.android.userCenter;

/** The user centre's cached own profile, dropped when the account changes. */
public class UserCenterUtil {

    private static Object profile;

    public static void setProfile(Object value) {
        profile = value;
    }

    public static void reset() {
        profile = null;
    }
}
