package com.zaltatro.common.utils;

public class GlobalCache {
    public static GlobalCache getInstance() { return null;
    }

    public void put(String p0, boolean p1) {
    }
}
