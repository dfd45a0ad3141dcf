package com.zaltatro.common.config;

public class CommonConfigManager {
    public String getConfig(ConfigKey p0) { return null;
    }

    public static CommonConfigManager getInstance() { return null;
    }
}
