package com.zaltatro.common.config;

public class ConfigKey {
    public static Object WECHAT_SERVICE_NAME;

    public String name;

    public ConfigKey(String a0) {
    }

    public static ConfigKey getInstance() { return null;
    }

    public int getInt(Object p0) { return 0;
    }
}
