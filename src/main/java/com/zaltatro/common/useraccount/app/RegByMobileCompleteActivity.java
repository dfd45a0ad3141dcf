/*
 * Shows the phone number from the extras and a complete button; tapping it disables the button and
 * signs in through UserLogin with the number, verify code and login token. A success sends
 * ACTION_REGISTER_SUCCESS and closes the screen, a failure re-enables the button for another try,
 * and onDestroy releases the last callback.
 */
package com.zaltatro.common.useraccount.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.loading.LoadingTask;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.LoginCallback;
import com.zaltatro.common.useraccount.request.UserLogin;

/**
 * Completes the sign-up of a phone number that has no account yet (its SMS code already checked,
 * handed in the extras key_mobile, key_verify_code and key_login_token): signing in with the code
 * makes the account; the sign-up's success is broadcast and the screen closes.
 */
public class RegByMobileCompleteActivity extends Activity {

    private Button completeButton;
    /**
     * Kept so onDestroy can release it; null until the button is first tapped.
     */
    private LoginCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A start without extras gets an empty Bundle, so every read below falls back to an empty
        // string.
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView mobile = new TextView(this);
        mobile.setText("注册手机号：" + extras.getString(RegBaseFragment.KEY_MOBILE, ""));
        content.addView(mobile);
        completeButton = new Button(this);
        completeButton.setText("完成注册");
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(extras);
            }
        });
        content.addView(completeButton);
        setContentView(content);
    }

    private void register(Bundle extras) {
        // Disabled first so a second tap can't start another login while one is running.
        completeButton.setEnabled(false);
        callback = new LoginCallback() {
            @Override
            public void onLoginSuccess(UserData userData, int loginType) {
                BroadcastHelper.sendBroadcast(new Intent(RegBaseFragment.ACTION_REGISTER_SUCCESS));
                finish();
            }

            @Override
            public void onLoginFailed(UserData userData, LoadingTask loadingTask) {
                completeButton.setEnabled(true);
            }
        };
        // The login is recorded under the extras' login_source_type, empty when absent.
        UserLogin login = new UserLogin(extras.getString("login_source_type", ""));
        login.setLoginCallback(callback);
        login.loginByAccountWithSource(extras.getString(RegBaseFragment.KEY_MOBILE, ""),
                extras.getString(RegBaseFragment.KEY_VERIFY_CODE, ""), this,
                extras.getString(RegBaseFragment.KEY_LOGIN_TOKEN, ""), false);
    }

    @Override
    protected void onDestroy() {
        // Null when the user left without tapping the button.
        if (callback != null) {
            callback.release();
        }
        super.onDestroy();
    }
}
