/*
 * Records in the shared preferences that the dialog was shown as soon as show runs, so shouldShow
 * returns false on every later call. The login button prefers the OnLoginListener and stops there.
 * Otherwise it opens the login page, and when a LoginListener is set it first registers a one-shot
 * receiver for the login success broadcast. That receiver is held in a static field so only one
 * waits at a time.
 */
package com.zaltatro.android.app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.dialog.base.BaseConfirmDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.app.KGCommonApplication;

/**
 * Asks a logged-out user to log in before favouriting; shown once, after which callers go
 * straight to the login page. Its login button hands over to the caller's {@link OnLoginListener}
 * or, without one, opens the login page itself and tells the {@link LoginListener} once the
 * login has succeeded.
 */
public class LoginDialog extends BaseConfirmDialog {

    static final String PREFS = "setting";
    static final String KEY_SHOWN = "fav_login_dialog_shown";
    /**
     * Broadcast action the pending receiver waits for before telling the LoginListener.
     */
    static final String ACTION_LOGIN_SUCCESS = "com.zaltatro.android.user_login_success";

    public interface OnLoginListener {
        void onLogin();
    }

    public interface LoginListener {
        void onLoginSuccess();
    }

    private OnLoginListener onLoginListener;
    private LoginListener loginListener;
    /**
     * Static, so a second click, even from another dialog, can unregister the receiver still
     * waiting from the first.
     */
    private static BroadcastReceiver pendingLoginReceiver;

    public LoginDialog(Context context) {
        super(context);
        setTitleText(context.getString(R.string.login_dialog_title));
        TextView message = new TextView(context);
        message.setText(R.string.login_dialog_message);
        setContentView(message);
        positiveButton.setText(R.string.cqq);
    }

    /** Whether the dialog is still to be shown (it is shown once). */
    public static boolean shouldShow() {
        return !prefs().getBoolean(KEY_SHOWN, false);
    }

    public static boolean needShow() {
        return shouldShow();
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        onLoginListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    @Override
    public void show() {
        // The flag is written before showing, so the dialog counts as shown even if the user
        // closes it without an answer.
        prefs().edit().putBoolean(KEY_SHOWN, true).apply();
        super.show();
    }

    @Override
    protected void onPositiveButtonClick(View v) {
        super.onPositiveButtonClick(v);
        // The caller's listener handles login itself, so no receiver is registered and the login
        // page is not opened here.
        if (onLoginListener != null) {
            onLoginListener.onLogin();
            return;
        }
        if (loginListener != null) {
            final Context app = KGCommonApplication.getContext();
            // Dropping the earlier receiver keeps one registration, and one success callback, per
            // login.
            if (pendingLoginReceiver != null) {
                app.unregisterReceiver(pendingLoginReceiver);
            }
            pendingLoginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregisters itself so one success broadcast calls the listener once. The
                    // field is cleared only if a newer receiver has not replaced this one.
                    app.unregisterReceiver(this);
                    if (pendingLoginReceiver == this) {
                        pendingLoginReceiver = null;
                    }
                    // Reads the dialog's loginListener field when the broadcast arrives.
                    loginListener.onLoginSuccess();
                }
            };
            app.registerReceiver(pendingLoginReceiver, new IntentFilter(ACTION_LOGIN_SUCCESS));
        }
        // Runs whether or not a LoginListener is set.
        KGSystemUtil.startLoginFragment(getContext(), false, "收藏");
    }
}
