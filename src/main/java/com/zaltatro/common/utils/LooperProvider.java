package com.zaltatro.common.utils;

public class LooperProvider {
    public static Object getWorkLooper() { return null;
    }
}
