package com.zaltatro.common.config;

public class AppConfig {
    public static AppConfig getInstance() { return null;
    }

    public int getInt(ConfigKey p0, int p1) { return 0;
    }
}
