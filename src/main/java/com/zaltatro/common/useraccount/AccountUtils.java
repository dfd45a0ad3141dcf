package com.zaltatro.common.useraccount;

import android.app.Activity;

import com.zaltatro.android.common.utils.KGSystemUtil;

/** Account pages reached from web pages. */
public class AccountUtils {

    /** Opens the login page; {@code from} names who asked (null for a web page). */
    public static void openLoginPage(Activity activity, String from) {
        KGSystemUtil.startLoginFragment(activity, false, from == null ? "web" : from);
    }
}
