package com.zaltatro.common.msgcenter.notify;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastUtil;

/**
 * Tells the pages that the user's VIP state changed (the vip_state_change broadcast), once per
 * change of VIP or music package type; force sends it whatever the last state was.
 */
public class VipInfoNotifier {
    public static final String ACTION_VIP_STATE_CHANGE = "com.zaltatro.android.action.vip_state_change";
    private static int lastVipType = -1;
    private static int lastMusicType = -1;

    /** Whether the broadcast went out. */
    public static synchronized boolean notifyVipChanged(int vipType, int musicType, boolean force) {
        if (!force && vipType == lastVipType && musicType == lastMusicType) {
            return false;
        }
        lastVipType = vipType;
        lastMusicType = musicType;
        BroadcastUtil.sendBroadcast(new Intent(ACTION_VIP_STATE_CHANGE));
        return true;
    }
}
