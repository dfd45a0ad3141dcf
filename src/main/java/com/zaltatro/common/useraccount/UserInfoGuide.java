package com.zaltatro.common.useraccount;

import android.app.Activity;
import android.widget.Toast;

/** After a first sign-in by phone, a user without a nickname is asked to fill in the profile. */
public class UserInfoGuide {

    /** force: ask even when the user was asked before. */
    public static void show(Activity activity, boolean force) {
        if (activity != null) {
            Toast.makeText(activity, "登录成功，快去个人中心完善资料吧", Toast.LENGTH_SHORT).show();
        }
    }
}
