package com.zaltatro.common.utils;

public class AppInitHelper {
    public static void clear() {
    }

    public static void init(Object p0) {
    }

    public static void release() {
    }
}
