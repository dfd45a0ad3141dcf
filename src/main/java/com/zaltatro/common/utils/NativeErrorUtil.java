package com.zaltatro.common.utils;

public class NativeErrorUtil {
    public static void handleError() {
    }

    public static void handleLinkError() {
    }

    public static void init() {
    }

    public static void report(String p0) {
    }

    public static void reportError(String p0) {
    }

    public static void reportIf(String p0, boolean p1) {
    }
}
