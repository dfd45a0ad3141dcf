/*
 * Holds the sign-in page's parameters in a static bundle that setLoginParams fills, copies them
 * into the intent that startForResult builds together with the carrier's token data, and then
 * lists the device's accounts as buttons. Each button ends the page with its own result. Call
 * setLoginParams before startForResult, or the intent carries the parameters of an earlier call or
 * none at all.
 */
package com.zaltatro.common.useraccount.entity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.userinfo.local.LocalAccountManager;

/**
 * After a carrier one-key sign-in: the accounts that signed in on this device are offered, so that
 * the user signs into one of them again (the result's first_account, from_bind_view), or signs up
 * with the number (go_register). The sign-in page reads the result (result code 0).
 */
public class BindLocalAccountActivity extends Activity {
    static final String EXTRA_SOURCE = "source";

    /**
     * This is shared by every caller in the process and replaced whole on each setLoginParams
     * call, so the last call wins.
     */
    private static Bundle loginParams = new Bundle();

    /** What the sign-in page was opened for, for the sign-in that follows. */
    public static void setLoginParams(boolean fromGuide, boolean fromVip, String source, String loginSourceType,
            boolean fromFirst) {
        Bundle params = new Bundle();
        params.putBoolean("from_guide", fromGuide);
        params.putBoolean("from_vip", fromVip);
        params.putString("source", source);
        params.putString("login_source_type", loginSourceType);
        params.putBoolean("from_first", fromFirst);
        loginParams = params;
    }

    public static void startForResult(Activity activity, String source, LoginTokenInfo.TeleSecurityParam teleSecurityParam,
            String msisdn, boolean isVerify, String sdkVar, int requestCode) {
        Intent intent = new Intent(activity, BindLocalAccountActivity.class);
        intent.putExtras(loginParams);
        // This is put after the copied bundle, and "source" is the same key, so this argument
        // overrides the source from setLoginParams. For example, a bundle source of "guide" and an
        // argument of "vip" arrive as "vip".
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra("key_msisdn", msisdn);
        intent.putExtra("key_is_verify", isVerify);
        intent.putExtra("key_sdk_var", sdkVar);
        // TeleSecurityParam is Parcelable, so it travels in the intent as a parcel.
        intent.putExtra("key_tele_security_param", teleSecurityParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择要登录的账号");
        content.addView(title);
        // One button is added per account returned, in that order; with no accounts, only the
        // title and the sign-up button show.
        for (final String account : LocalAccountManager.getInstance().getAccounts(-1, -1)) {
            Button button = new Button(this);
            button.setText(account);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own loop variable, so each button returns the
                    // account it shows.
                    finishWith(new Intent().putExtra("first_account", account).putExtra("from_bind_view", true));
                }
            });
            content.addView(button);
        }
        Button register = new Button(this);
        register.setText("注册新账号");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(new Intent().putExtra("go_register", true));
            }
        });
        content.addView(register);
        setContentView(content);
    }

    private void finishWith(Intent data) {
        // Result code 0 is the same value as Activity.RESULT_CANCELED, which a back press also
        // yields, with null data. The caller must tell the outcomes apart by the extras, not by
        // the code.
        setResult(0, data);
        finish();
    }
}
