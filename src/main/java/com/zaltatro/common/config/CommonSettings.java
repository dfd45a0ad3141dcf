package com.zaltatro.common.config;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public boolean isDefaultClipEnabled() { return false;
    }
}
