package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;

import com.zaltatro.android.app.NavigationUtils;

/**
 * Opens the login page for a mini-app that asks the user to log in.
 */
public class LoginJumper {

    public static void jumpToLogin(Context context) {
        NavigationUtils.startLoginFragment(context, "小程序");
    }
}
