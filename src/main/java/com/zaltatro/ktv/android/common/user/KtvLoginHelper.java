package com.zaltatro.ktv.android.common.user;

import android.content.Context;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.environment.EnvironmentHelper;

/** Runs a karaoke action for a signed-in user; asks a signed-out user to sign in first. */
public class KtvLoginHelper {

    public interface LoginCallback {
        void onLogin();
    }

    public static void checkLogin(Context context, String from, LoginCallback callback, boolean openLogin) {
        if (EnvironmentHelper.isLogin()) {
            callback.onLogin();
        } else if (openLogin) {
            NavigationUtils.startLoginFragment(context, from);
        }
    }
}
