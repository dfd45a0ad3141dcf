package com.zaltatro.common.userinfo;

import android.text.TextUtils;

import com.zaltatro.common.environment.EnvironmentHelper;

/** Account facts the web pages ask before offering an account step. */
public class UserInfoHelper {

    /** A signed-in user with no phone bound yet may bind one. */
    public static boolean canBindPhone() {
        return EnvironmentHelper.isLogin() && TextUtils.isEmpty(EnvironmentHelper.getPhone());
    }
}
