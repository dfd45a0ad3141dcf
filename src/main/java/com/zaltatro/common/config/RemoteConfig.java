package com.zaltatro.common.config;

public class RemoteConfig {
    public static RemoteConfig getInstance() { return null;
    }

    public int getInt(ConfigKey p0, int p1) { return 0;
    }
}
