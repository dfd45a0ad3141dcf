package com.zaltatro.android.useraccount;

import com.zaltatro.framework.musicfees.vip.VipStateEvent;

/** The user's VIP state changed: the VIP and music package info is read again and announced. */
public class VipStatusHandler {

    public static void handle(VipStateEvent event) {
        new Thread(() -> UserInfoHelper.refreshVipMusicInfoAndNotify(true), "vip-refresh").start();
    }
}
