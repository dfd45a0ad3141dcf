package com.zaltatro.common.settings;

public class CommonSettings {
    public static CommonSettings getInstance() { return null;
    }

    public void setCarEffectFilePath(String p0) {
    }
}
