package com.zaltatro.common.utils;

public class ScreenAdapter {
    public static ScreenAdapter getInstance() { return null;
    }
}
