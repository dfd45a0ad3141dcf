package com.zaltatro.common.skinpro.manager;

public class SkinSettings {
    public static SkinSettings getInstance() { return null;
    }

    public void setSkipCurrentUpdate(boolean p0) {
    }
}
