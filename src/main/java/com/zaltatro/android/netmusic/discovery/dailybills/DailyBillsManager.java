package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.common.environment.CommonEnvManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what a page wants done once the user signs in (from the daily recommendation or the
 * comments): the main screen reports sign-in (1), registration (2) and the sign-in page closing (3).
 */
public class DailyBillsManager {

    public interface LoginCallback {
        void onLoginSuccess(FrameworkActivity activity);

        /** The sign-in page closed with the user signed in: the page goes on as from its own resume (onLoginResume). */
        default void onAlreadyLoggedIn(FrameworkActivity activity) {
            onLoginResume(activity);
        }

        default void onLoginResume(FrameworkActivity activity) {
        }

        /** The user registered and is now signed in: as a sign-in. */
        default void onRegisterSuccess(FrameworkActivity activity) {
            onLoginSuccess(activity);
        }

        void onLoginCancel(FrameworkActivity activity);
    }

    /** Told, once the sign-in ends, whether the song the user tapped may now be liked. */
    public interface DailyLoveSongListener {
        void onDailyLoveSongChangeListener(boolean dailyLoveSong);
    }

    private static final DailyBillsManager INSTANCE = new DailyBillsManager();

    private LoginCallback loginCallback;
    /** The page the waiting callback belongs to, if it named one. */
    private String loginTarget;
    private final List<DailyLoveSongListener> loveSongListeners = new ArrayList<>();
    private final List<com.zaltatro.framework.rx.login.callback.LoginCallback> pendingCallbacks = new ArrayList<>();

    public static DailyBillsManager getInstance() {
        return INSTANCE;
    }

    /** The daily recommendation is made for a signed-in user. */
    public boolean isEnabled() {
        return CommonEnvManager.isLogin();
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void setLoginTarget(String target) {
        loginTarget = target;
    }

    public void clearLoginCallback() {
        loginCallback = null;
    }

    public void registerListener(DailyLoveSongListener listener) {
        loveSongListeners.add(listener);
    }

    public void addLoginCallback(com.zaltatro.framework.rx.login.callback.LoginCallback callback) {
        pendingCallbacks.add(callback);
    }

    public void onLoginEvent(int event, FrameworkActivity activity) {
        notifyLoginEnded(event, activity);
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

    /** The sign-in page has closed (3) or signed the user in (1, 2): the waiting likes run once, or not at all. */
    private void notifyLoginEnded(int event, FrameworkActivity activity) {
        if (event != 1 && event != 2 && event != 3) {
            return;
        }
        boolean loggedIn = event != 3 || CommonEnvManager.isLogin();
        List<DailyLoveSongListener> listeners = new ArrayList<>(loveSongListeners);
        List<com.zaltatro.framework.rx.login.callback.LoginCallback> callbacks = new ArrayList<>(pendingCallbacks);
        loveSongListeners.clear();
        pendingCallbacks.clear();
        for (DailyLoveSongListener listener : listeners) {
            listener.onDailyLoveSongChangeListener(loggedIn);
        }
        for (com.zaltatro.framework.rx.login.callback.LoginCallback callback : callbacks) {
            if (loggedIn && callback.canCallback()) {
                callback.onSuccess(activity);
            }
        }
    }
}
