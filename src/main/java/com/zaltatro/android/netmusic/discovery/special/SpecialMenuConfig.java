package com.zaltatro.android.netmusic.discovery.special;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/**
 * The server's switch for the menus of the catalogue's playlist and album cards: whether a card
 * shows its "more" button (add to list, share ...). The cards show it unless the server turns it off.
 */
public class SpecialMenuConfig {

    static final ConfigKey MORE_MENU_SWITCH = new ConfigKey("listen.special_card_more_menu");

    private static final SpecialMenuConfig INSTANCE = new SpecialMenuConfig();

    public static SpecialMenuConfig getInstance() {
        return INSTANCE;
    }

    public boolean isMoreEnabled() {
        return ConfigManager.getInstance().getBooleanOrDefault(MORE_MENU_SWITCH, true);
    }
}
