package com.zaltatro.framework.setting.preferences;

import com.zaltatro.framework.setting.store.MineConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my" page's entries and whether each is shown, as MineConfigManager keeps them: the
 * user's own choice or the defaults, read as items.
 */
public class SettingsStore {
    public static final String DEFAULT_SETTINGS = MineConfigManager.defaultConfig;

    public static class SettingItem {
        public final String name;
        public final boolean enabled;

        SettingItem(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    public static String getUserSettings() {
        return MineConfigManager.getCurrentConfig();
    }

    public static List<SettingItem> getItems(String settings) {
        List<SettingItem> items = new ArrayList<>();
        for (MineConfigManager.ConfigItem item : MineConfigManager.parseItems(settings)) {
            items.add(new SettingItem(item.name, item.visible));
        }
        return items;
    }
}
