package com.zaltatro.common.config;

public class AppConfig {
    private static volatile AppConfig sInstance;

    public static AppConfig getInstance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    public int getInt(ConfigKey key, int defValue) { return 0;
    }

    static final ConfigKey AUTO_CHECK_UPDATE = new ConfigKey("app.auto_check_update");

    /** Whether the app looks for an update by itself at start (a server setting, on by default). */
    public boolean doAutoCheckUpdate() {
        return ConfigManager.getInstance().getBoolean(AUTO_CHECK_UPDATE, true);
    }
}
