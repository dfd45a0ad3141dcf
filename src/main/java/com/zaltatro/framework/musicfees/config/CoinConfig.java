package com.zaltatro.framework.musicfees.config;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The servers' switches for buying a fee download with coins (the balance): off unless the config turns them on. */
public class CoinConfig {
    static final ConfigKey COIN_BUY_SWITCH = new ConfigKey("listen.music_pkg_coin_buy_switch");
    static final ConfigKey COIN_TEXT_V2 = new ConfigKey("listen.music_pkg_coin_text_v2");

    /** The fee dialog offers buying the download with coins. */
    public static boolean isCoinBuyEnabled() {
        return ConfigManager.getInstance().getBoolean(COIN_BUY_SWITCH, false);
    }

    /** The coin button shows its price (the newer wording). */
    public static boolean isCoinTextV2() {
        return ConfigManager.getInstance().getBoolean(COIN_TEXT_V2, false);
    }
}
