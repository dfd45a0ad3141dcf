package com.zaltatro.common.utils;

public class ToastHelper {
    public static void show(Object p0, String p1) {
    }
}
