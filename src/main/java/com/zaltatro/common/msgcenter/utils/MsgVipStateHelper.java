package com.zaltatro.common.msgcenter.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;

/** The VIP state that the message centre shows (VIP-only messages, badges), kept when the account's changes. */
public class MsgVipStateHelper {

    public static void updateVipState(int vipType, int musicType, boolean notify) {
        KGCommonApplication.getContext().getSharedPreferences("msg_vip_state", Context.MODE_PRIVATE).edit()
                .putInt("vip_type", vipType).putInt("music_type", musicType).apply();
        if (notify) {
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.vip_state_change"));
        }
    }
}
