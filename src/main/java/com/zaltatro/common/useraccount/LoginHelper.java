package com.zaltatro.common.useraccount;

import android.content.Context;

import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;

import de.greenrobot.event.EventBus;

/**
 * Runs an action behind a login: at once when the user is logged in, else after the login page
 * reports back (a login, or a cancel when the user comes back still logged out).
 */
public class LoginHelper {

    /** What a login asked for through {@link #login} leads to. */
    public abstract static class LoginCallback {
        public void onLoginSuccess() {
            onLoggedIn();
        }

        public void onLoggedIn() {
            onSuccess();
        }

        public void onSuccess() {
        }

        public void onLoginCancel() {
        }
    }

    private LoginCallback callback;
    private String source = "LoginHelper";

    /** What asked for the login, for the login page's statistics. */
    public void setSource(String source) {
        this.source = source;
    }

    /** Drops a login still waited for: its callback is not called. */
    public void release() {
        callback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void login(Context context, LoginCallback callback) {
        if (EnvironmentHelper.isLogin()) {
            callback.onLoginSuccess();
            return;
        }
        this.callback = callback;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        KGSystemUtil.startLoginFragment(context, false, source);
    }

    public void onEventMainThread(UserLoginEvent event) {
        EventBus.getDefault().unregister(this);
        LoginCallback pending = callback;
        callback = null;
        if (pending == null) {
            return;
        }
        if (EnvironmentHelper.isLogin()) {
            pending.onLoginSuccess();
        } else {
            pending.onLoginCancel();
        }
    }
}
