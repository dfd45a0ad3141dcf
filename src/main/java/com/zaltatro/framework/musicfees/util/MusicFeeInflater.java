package com.zaltatro.framework.musicfees.util;

import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

/** The player's trial-listen panel switch (from the servers' fee config) and the fee types it words apart. */
public class MusicFeeInflater {

    static final String KEY_LISTEN_PANEL = "listen_panel_switch";

    /** On unless the fee config turns it off (0). */
    public static boolean isListenPanelEnabled() {
        return FeeConfigManager.getInstance().getInt(KEY_LISTEN_PANEL, 1) != 0;
    }

    /** A song sold on its own (album or single buy), not opened by a VIP membership: its trial asks to buy. */
    public static boolean isSpecialFeeType(int feeType) {
        return feeType == com.zaltatro.framework.musicfees.MusicFeeUtils.FEE_ALBUM_BUY
                || feeType == com.zaltatro.framework.musicfees.MusicFeeUtils.FEE_PACKAGE_BUY;
    }
}
