package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;

public class ToastUtils {
    public static void a(Object p0, String p1) {
    }

    public static void show(Object p0, Object p1) {
    }

    public static void show(Context p0, boolean p1, String p2) {
    }

    public static void showFailToast(Object p0, String p1) {
    }

    public static void showFailToastRes(Object p0, Object p1) {
    }

    public static void showFailedToast(Object p0, boolean p1, String p2) {
    }

    public static void showFailure(Object p0, Object p1) {
    }

    public static void showHint(Activity p0, String p1) {
    }

    public static void showInfo(Object p0, String p1) {
    }

    public static void showLong(Object p0, String p1) {
    }

    public static void showLongToast(Context p0, String p1) {
    }

    public static void showMessage(Object p0, String p1) {
    }

    public static void showMessage(Object p0, boolean p1, String p2) {
    }

    public static void showMessageWithIcon(Object p0, boolean p1, String p2) {
    }

    public static void showRes(Object p0, Object p1) {
    }

    public static void showResToast(Object p0, Object p1) {
    }

    public static void showResource(Object p0, Object p1) {
    }

    public static void showShort(Context p0, String p1) {
    }

    public static void showShortToast(Object p0, String p1) {
    }

    public static void showText(Object p0, String p1) {
    }

    public static void showTextToast(Object p0, String p1) {
    }

    public static void showTip(Object p0, String p1) {
    }

    public static void showTip(Object p0, boolean p1, String p2) {
    }

    public static void showTipToast(Object p0, String p1) {
    }

    public static void showToast(Object p0, String p1) {
    }

    public static void showToastById(Object p0, Object p1) {
    }

    public static void showToastRes(Object p0, Object p1) {
    }

    public static void showToastText(Object p0, Object p1) {
    }

    public static void showWarning(Object p0, String p1) {
    }
}
