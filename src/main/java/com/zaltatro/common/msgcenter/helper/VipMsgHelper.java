package com.zaltatro.common.msgcenter.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The VIP message's red dot: set when the user's VIP or music package type changes (unless
 * {@code read}), cleared once the message is read.
 */
public class VipMsgHelper {

    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("vip_msg", Context.MODE_PRIVATE);
    }

    public static void updateVipMsg(int vipType, int musicType, boolean read) {
        SharedPreferences prefs = prefs();
        boolean changed = prefs.getInt("vip_type", -1) != vipType || prefs.getInt("music_type", -1) != musicType;
        prefs.edit().putInt("vip_type", vipType).putInt("music_type", musicType)
                .putBoolean("unread", read ? false : (changed || prefs.getBoolean("unread", false))).apply();
    }

    public static boolean hasUnread() {
        return prefs().getBoolean("unread", false);
    }
}
