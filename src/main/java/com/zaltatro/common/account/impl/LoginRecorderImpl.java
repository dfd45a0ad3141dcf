package com.zaltatro.common.account.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.account.LoginRecorder;
import com.zaltatro.common.useraccount.entity.MobileVerify;
import com.zaltatro.common.useraccount.entity.VerifyCodeInfo;

/**
 * Keeps the last login attempt of a requester (and the page it came from) on the device: its outcome, the
 * user and partner, the error code of a failure, and the mode and verification the request used.
 */
public class LoginRecorderImpl implements LoginRecorder {

    private final SharedPreferences prefs;
    private final String source;

    public LoginRecorderImpl(Context context, String requester) {
        this(context, "", requester);
    }

    public LoginRecorderImpl(Context context, String source, String requester) {
        this.prefs = context.getSharedPreferences("kg_login_record_" + requester, Context.MODE_PRIVATE);
        this.source = source;
    }

    @Override
    public void recordSuccess(long userId, String userName, int partnerId, String extra) {
        prefs.edit().putBoolean("success", true).putLong("userid", userId).putString("username", userName)
                .putInt("partnerid", partnerId).putInt("error_code", 0).putString("source", source)
                .putString("extra", extra).apply();
    }

    @Override
    public void recordFailure(String userName, int partnerId, int errorCode, String extra) {
        prefs.edit().putBoolean("success", false).putString("username", userName).putInt("partnerid", partnerId)
                .putInt("error_code", errorCode).putString("source", source).putString("extra", extra).apply();
    }

    @Override
    public void recordRequest(int loginMode, MobileVerify mobileVerify, VerifyCodeInfo verifyCodeInfo) {
        prefs.edit().putInt("login_mode", loginMode).putBoolean("mobile_verified", mobileVerify != null)
                .putBoolean("code_verified", verifyCodeInfo != null).apply();
    }
}
