package com.zaltatro.common.utils;

public class GlobalCache {
    public static GlobalCache getInstance() { return null;
    }
}
