package com.zaltatro.common.utils;

public class ThirdAppConfig {
    public Object getAppId(int p0) { return null;
    }

    public static ThirdAppConfig getInstance() { return null;
    }
}
