package com.zaltatro.android.useraccount;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.common.environment.CommonEnvManager;

/** Checks the signed-in account: a lost token sends message 1 to the handler (sign in again). */
public class UserAccountChecker {

    private static final UserAccountChecker INSTANCE = new UserAccountChecker();

    public static UserAccountChecker getInstance() {
        return INSTANCE;
    }

    public void check(Context context, Handler handler) {
        if (CommonEnvManager.isLogin() && android.text.TextUtils.isEmpty(com.zaltatro.common.environment.EnvironmentHelper.getToken()) && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
