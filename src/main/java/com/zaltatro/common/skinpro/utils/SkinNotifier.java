package com.zaltatro.common.skinpro.utils;

public class SkinNotifier {
    public static void log(String p0, String p1, boolean p2) {
    }

    public static void record(String p0, String p1, boolean p2) {
    }
}
