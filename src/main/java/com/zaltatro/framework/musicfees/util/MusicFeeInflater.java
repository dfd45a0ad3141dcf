package com.zaltatro.framework.musicfees.util;

import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

/** The player's trial-listen panel switch, from the servers' fee config. */
public class MusicFeeInflater {

    static final String KEY_LISTEN_PANEL = "listen_panel_switch";

    /** On unless the fee config turns it off (0). */
    public static boolean isListenPanelEnabled() {
        return FeeConfigManager.getInstance().getInt(KEY_LISTEN_PANEL, 1) != 0;
    }
}
