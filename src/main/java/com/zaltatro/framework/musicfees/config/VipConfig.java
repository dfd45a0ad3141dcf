package com.zaltatro.framework.musicfees.config;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The servers' switches of the fee dialog's VIP offers: the upgrade button, and the VIP tip that offers buying with coins. */
public class VipConfig {
    static final ConfigKey UPGRADE_SWITCH = new ConfigKey("listen.music_pkg_upgrade_switch");
    static final ConfigKey VIP_TIP_SWITCH = new ConfigKey("listen.music_pkg_vip_tip_switch");

    public static boolean isUpgradeEnabled() {
        return ConfigManager.getInstance().getBoolean(UPGRADE_SWITCH, true);
    }

    public static boolean isVipTipEnabled() {
        return ConfigManager.getInstance().getBoolean(VIP_TIP_SWITCH, false);
    }
}
