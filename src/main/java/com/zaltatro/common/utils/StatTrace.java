package com.zaltatro.common.utils;

public class StatTrace {
    public static void addParam(String p0, String p1, String p2) {
    }

    public static void start(String p0) {
    }
}
