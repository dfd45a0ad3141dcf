package com.zaltatro.common.utils;

public class PreferenceCache {
    public static PreferenceCache getInstance() { return null;
    }

    public void release() {
    }
}
