package com.zaltatro.common.web.login;

import android.app.Activity;

/** The sign-in screen that a web page opened (its activity), which the sign-in panel is handed. */
public class LoginMethodHelper {
    private final Activity activity;

    public LoginMethodHelper(Activity activity) {
        this.activity = activity;
    }
}
