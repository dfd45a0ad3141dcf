package com.zaltatro.common.config;

public class ConfigStore {
    public static ConfigStore getInstance() { return null;
    }

    public String getString(ConfigKey p0) { return null;
    }
}
