package com.zaltatro.fanxing.base.global;

import android.content.Context;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * The signed-in user as the live (fanxing) pages see it: the app's account, whose kugou id is its
 * user id.
 */
public class GlobalUser {

    private static volatile int followSource;

    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static long getKugouId() {
        return getUserId();
    }

    public static boolean isLogin() {
        return EnvironmentHelper.isLogin();
    }

    /** Opens the login page. */
    public static void login(Context context) {
        LoginHelper.login(context);
    }

    /** The account is the app's own, so there is nothing of the live side's to reload. */
    public static void refresh(Context context) {
    }

    /** Where the next follow of an anchor comes from, sent with that follow. */
    public static void setFollowSource(Context context, int source) {
        followSource = source;
    }

    public static int getFollowSource() {
        return followSource;
    }
}
