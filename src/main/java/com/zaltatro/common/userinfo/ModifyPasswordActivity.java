/*
 * Takes a new password typed twice, checks that it is not empty and that both entries match, then
 * posts user id, token and password as JSON on a worker thread. Back on the UI thread, a reply
 * with status 1 counts as saved: the page toasts, signs the user out locally and finishes. A null
 * reply, any other status or a JSON error toasts a failure and keeps the page open. Sign-out
 * resets the stored account settings, token and cookies, cancels downloads, opens the login page
 * and announces the logout.
 */
package com.zaltatro.common.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.download.DownloadManager;
import com.zaltatro.android.userCenter.UserCenterUtil;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.service.helper.ServiceHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.request.SmsCodeRequest;
import com.zaltatro.common.userinfo.manager.UserInfoManager;
import com.zaltatro.common.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page to reset the account password that the web page opens: the new password, typed twice, is saved with
 * the account server; a saved password signs the user out and opens the login page.
 */
public class ModifyPasswordActivity extends DelegateActivity {

    static final String MODIFY_PWD_URL = "https://account.example/v1/modify_pwd";

    private EditText newInput;
    private EditText confirmInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        newInput = (EditText) findViewById(R.id.modify_pwd_new);
        confirmInput = (EditText) findViewById(R.id.modify_pwd_confirm);
        findViewById(R.id.modify_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Not trimmed, so spaces are part of the password and must be typed the same in the
        // confirmation.
        final String password = newInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.modify_pwd_empty));
            return;
        }
        // An exact match: "abc" against "abc " fails.
        if (!password.equals(confirmInput.getText().toString())) {
            ToastUtil.showToast(this, getString(R.string.modify_pwd_mismatch));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when building the body throws, which leads to the failure toast
                // below.
                JSONObject reply = null;
                try {
                    JSONObject body = new JSONObject();
                    body.put("userid", EnvironmentHelper.getUserId());
                    body.put("token", EnvironmentHelper.getToken());
                    body.put("pwd", password);
                    reply = SmsCodeRequest.postJson(MODIFY_PWD_URL, body);
                } catch (JSONException e) {
                    // no request: a failed save
                }
                // optInt gives 0 for a missing or non-numeric status, so such a reply counts as
                // failed.
                final boolean saved = reply != null && reply.optInt("status") == 1;
                // Toasts, sign-out and finish touch the UI and must run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!saved) {
                            ToastUtil.showToast(ModifyPasswordActivity.this, getString(R.string.modify_pwd_failed));
                            return;
                        }
                        ToastUtil.showToast(ModifyPasswordActivity.this, getString(R.string.modify_pwd_done));
                        // Sign-out comes before finish, so the login page is started from this
                        // still-running activity.
                        signOut();
                        finish();
                    }
                });
            }
        }, "ModifyPassword").start();
    }

    /** The profile page's logout for a new password (see ModifyUserInfoActivity), which this page needs open or not. */
    private void signOut() {
        UserInfoManager.getInstance().saveAccount(EnvironmentHelper.getUserName(), "", EnvironmentHelper.getUserId(), null);
        // User id "0" and zero status, source and login type are the signed-out values set here.
        SettingsManager.getInstance().setUserId("0");
        SettingsManager.getInstance().setUserStatus(0);
        SettingsManager.getInstance().setUserSource(0);
        UserCenterUtil.reset();
        // CookieSyncManager is created before CookieManager is used, which older Android versions
        // need.
        CookieSyncManager.createInstance(this);
        SettingsManager.getInstance().setToken("");
        CookieManager.getInstance().removeAllCookie();
        SettingsManager.getInstance().setLoginType(0);
        // Running downloads end with the account.
        DownloadManager.getInstance().cancelAll();
        KGSystemUtil.startLoginFragment(this, false, "其他");
        // the profile page, if open, closes as it hears the logout
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_logout"));
        // Services are told after the settings above are reset, so they see the signed-out state.
        ServiceHelper.notifyUserChanged();
    }
}
