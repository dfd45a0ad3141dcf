package com.zaltatro.fanxing.base.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.app.LoginHelper;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.fanxing.base.entity.LoginFailEvent;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;

import de.greenrobot.event.EventBus;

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

    /**
     * Posts LoginSuccessEvent at once when signed in; else opens the login page and posts
     * LoginSuccessEvent or LoginFailEvent when the login's result is broadcast.
     */
    public static void login(Context context) {
        if (isLogin()) {
            EventBus.getDefault().post(new LoginSuccessEvent());
            return;
        }
        IntentFilter filter = new IntentFilter("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.login_faild");
        BroadcastHelper.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BroadcastHelper.unregisterReceiver(this);
                boolean success = "com.zaltatro.android.user_login_success".equals(intent.getAction());
                EventBus.getDefault().post(success ? new LoginSuccessEvent() : new LoginFailEvent());
            }
        }, filter);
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
