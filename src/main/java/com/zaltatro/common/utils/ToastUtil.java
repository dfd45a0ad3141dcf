package com.zaltatro.common.utils;

public class ToastUtil {
    public static void show(Object p0, Object p1) {
    }

    public static void showMessage(Object p0, String p1) {
    }

    public static void showToast(Object p0, String p1) {
    }
}
