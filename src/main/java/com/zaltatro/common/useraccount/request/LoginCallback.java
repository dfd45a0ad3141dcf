package com.zaltatro.common.useraccount.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.loading.LoadingTask;
import com.zaltatro.common.pending.PendingTask;
import com.zaltatro.common.useraccount.entity.UserData;

/**
 * A sign-in page's side of a login ({@link UserLogin#setLoginCallback}): the login's answer reaches
 * it on the main thread, a success as onLoginSuccess and a failure as onLoginFailed with the
 * server's error code in {@link #errorCode}.
 */
public abstract class LoginCallback implements UserLogin.LoginListener {

    /** The error code of the last failed login ("" when there is none). */
    protected String errorCode = "";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean released;

    /** Whether a failure is told to the user in a toast. */
    public boolean shouldShowErrorToast() {
        return true;
    }

    /** The screen that signs in. */
    public Activity getHostActivity() {
        return null;
    }

    public void onLoginSuccess(UserData userData, int loginType) {
    }

    public void onLoginFailed(UserData userData, LoadingTask loadingTask) {
    }

    /** A login's result: a signed-in user (with an id and a token) succeeds, anything else fails. */
    public void onLoginResult(UserData userData) {
        onLoginResult(userData, null);
    }

    public void onLoginResult(UserData userData, LoadingTask loadingTask) {
        if (userData != null && userData.getUserid() != 0L && userData.getToken() != null) {
            onLoginSuccess(userData, userData.getLoginType());
            return;
        }
        errorCode = userData == null ? "" : String.valueOf(userData.getErrorCode());
        onLoginFailed(userData, loadingTask);
    }

    /** The page is gone: later answers are dropped. */
    public void release() {
        released = true;
    }

    @Override
    public void onLoginBegin(PendingTask pendingTask) {
    }

    @Override
    public void onAccountUpdated(boolean autoLogin, String userName, String token, String userId, String newToken,
            PendingTask pendingTask) {
    }

    @Override
    public void onLoginSuccess(final UserData accountInfo, final int loginMode, PendingTask pendingTask) {
        post(new Runnable() {
            @Override
            public void run() {
                if (accountInfo != null) {
                    com.zaltatro.common.userinfo.local.LocalAccountManager.getInstance().record(accountInfo.getUserName(), loginMode);
                }
                onLoginSuccess(accountInfo, loginMode);
            }
        });
    }

    @Override
    public void onLoginError(final UserData accountInfo, PendingTask pendingTask) {
        post(new Runnable() {
            @Override
            public void run() {
                errorCode = accountInfo == null ? "" : String.valueOf(accountInfo.getErrorCode());
                if (shouldShowErrorToast() && accountInfo != null) {
                    Toast.makeText(KGCommonApplication.getContext(), com.zaltatro.common.useraccount.entity.ServerResult.getErrorText(
                            KGCommonApplication.getContext(), accountInfo.getErrorCode(), ""), Toast.LENGTH_SHORT).show();
                }
                onLoginFailed(accountInfo, null);
            }
        });
    }

    private void post(final Runnable action) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    action.run();
                }
            }
        });
    }
}
