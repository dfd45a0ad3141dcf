package com.zaltatro.common.utils;

public class AppKeyManager {
    public static AppKeyManager getInstance() { return null;
    }

    public Object getKey(int p0) { return null;
    }
}
