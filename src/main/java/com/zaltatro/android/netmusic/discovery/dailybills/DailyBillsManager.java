package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.common.environment.CommonEnvManager;

/**
 * Holds what a page wants done once the user signs in (from the daily recommendation or the
 * comments): the main screen reports sign-in (1), registration (2) and the sign-in page closing (3).
 */
public class DailyBillsManager {

    public interface LoginCallback {
        void onLoginSuccess(FrameworkActivity activity);

        void onAlreadyLoggedIn(FrameworkActivity activity);

        void onLoginCancel(FrameworkActivity activity);
    }

    private static final DailyBillsManager INSTANCE = new DailyBillsManager();

    private LoginCallback loginCallback;

    public static DailyBillsManager getInstance() {
        return INSTANCE;
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void clearLoginCallback() {
        loginCallback = null;
    }

    public void onLoginEvent(int event, FrameworkActivity activity) {
        LoginCallback cb = loginCallback;
        if (cb == null) {
            return;
        }
        if (event == 1 || event == 2) {
            cb.onLoginSuccess(activity);
        } else if (event == 3) {
            if (CommonEnvManager.isLogin()) {
                cb.onAlreadyLoggedIn(activity);
            } else {
                cb.onLoginCancel(activity);
            }
        }
    }
}
