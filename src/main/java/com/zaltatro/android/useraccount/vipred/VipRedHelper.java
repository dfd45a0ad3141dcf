package com.zaltatro.android.useraccount.vipred;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * The red dot on the VIP entry: shown to a logged-in user who is not a VIP until a VIP page clears
 * it for that user.
 */
public class VipRedHelper {

    public interface Callback {
        void onResult(boolean hasRed);
    }

    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("vip_red", Context.MODE_PRIVATE);
    }

    public static void query(Callback callback) {
        boolean hasRed = EnvironmentHelper.isLogin() && !EnvironmentHelper.isVip()
                && !prefs().getBoolean("cleared_" + EnvironmentHelper.getUserId(), false);
        callback.onResult(hasRed);
    }

    public static void clear() {
        prefs().edit().putBoolean("cleared_" + EnvironmentHelper.getUserId(), true).apply();
    }
}
