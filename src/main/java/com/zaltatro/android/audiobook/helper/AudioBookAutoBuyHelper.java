package com.zaltatro.android.audiobook.helper;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Auto-buy of the next paid audiobook chapter is an opt-in; check turns it off again when the
 * user is no longer signed in, so nothing is bought without an account.
 */
public class AudioBookAutoBuyHelper {

    public static void check() {
        if (!com.zaltatro.common.environment.CommonEnvManager.isLogin()) {
            KGCommonApplication.getContext().getSharedPreferences("audiobook", 0).edit().putBoolean("auto_buy", false).apply();
        }
    }
}
