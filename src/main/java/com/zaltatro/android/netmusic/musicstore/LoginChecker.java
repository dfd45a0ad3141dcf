package com.zaltatro.android.netmusic.musicstore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * The gate before an action that needs a signed-in user: it passes when the user is signed in,
 * else it opens the login page. With a callback, the action runs once the login succeeds.
 */
public class LoginChecker {

    static final String ACTION_LOGIN_SUCCESS = "com.zaltatro.android.user_login_success";

    private static BroadcastReceiver sPendingReceiver;

    /** Runs the action once the user is signed in. */
    public interface LoginCallback {
        void onSuccess();
    }

    /** Runs the action once the user is signed in. */
    public interface Callback {
        void onLoggedIn();
    }

    /** True when the user is signed in; else the login page opens and this returns false. */
    public static boolean check(Context context) {
        if (EnvironmentHelper.isLogin()) {
            return true;
        }
        KGSystemUtil.startLoginFragment(context, false, "其他");
        return false;
    }

    public static boolean checkLogin(Context context) {
        return check(context);
    }

    public void checkLogin(Context context, final LoginCallback callback) {
        check(context, new Callback() {
            @Override
            public void onLoggedIn() {
                callback.onSuccess();
            }
        });
    }

    public void check(Context context, final Callback callback) {
        if (check(context)) {
            callback.onLoggedIn();
            return;
        }
        if (sPendingReceiver != null) {
            BroadcastUtil.unregisterReceiver(sPendingReceiver);
        }
        sPendingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BroadcastUtil.unregisterReceiver(this);
                if (sPendingReceiver == this) {
                    sPendingReceiver = null;
                }
                callback.onLoggedIn();
            }
        };
        BroadcastUtil.registerReceiver(sPendingReceiver, new IntentFilter(ACTION_LOGIN_SUCCESS));
    }
}
