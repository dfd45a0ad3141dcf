package com.zaltatro.common.utils;

import android.view.View;

public class ViewUtil2 {
    public static void applyHorizontalOffset(View p0, int p1) {
    }

    public static void blockRepeatClick(View p0, int p1) {
    }

    public static void enableDelayed(Object p0, int p1) {
    }

    public static boolean isVisible(View p0) { return false;
    }

    public static void preventQuickClick(View p0, int p1) {
    }

    public static void preventRepeatClick(View p0, int p1) {
    }

    public static void setVisibility(Object p0, int p1) {
    }

    public static void setVisible(View p0, boolean p1) {
    }
}
