package com.zaltatro.fanxing.util;

import android.content.Context;

import com.zaltatro.android.app.NavigationUtils;

/** Opens the sign-in page from the live part's pages. */
public class LoginUtil {

    public static void startLogin(Context context) {
        NavigationUtils.startLoginFragment(context, "fanxing");
    }
}
