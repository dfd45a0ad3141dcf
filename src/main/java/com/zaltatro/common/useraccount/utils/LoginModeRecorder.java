package com.zaltatro.common.useraccount.utils;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Keeps how the user last signed in (the login mode: 1 password, 2 token, 3 open platform, 4 phone).
 */
public class LoginModeRecorder {

    public void save(int loginMode) {
        KGCommonApplication.getContext().getSharedPreferences("kg_login_mode", Context.MODE_PRIVATE).edit()
                .putInt("login_mode", loginMode).apply();
    }
}
