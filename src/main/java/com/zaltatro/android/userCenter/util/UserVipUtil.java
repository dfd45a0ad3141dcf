package com.zaltatro.android.userCenter.util;

import android.text.TextUtils;

import com.zaltatro.common.settings.SettingsManager;

/** A user's VIP state, as this app knows it: the signed-in user's, kept with the user's settings. */
public class UserVipUtil {

    public static boolean isVip(String userId) {
        SettingsManager settings = SettingsManager.getInstance();
        return !TextUtils.isEmpty(userId) && userId.equals(settings.getUserId()) && settings.getVipType() > 0;
    }
}
