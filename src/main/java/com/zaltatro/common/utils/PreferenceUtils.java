package com.zaltatro.common.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class PreferenceUtils {
    public static int getInt(FragmentActivity p0, String p1, int p2) { return 0;
    }

    public static int getValue(Object p0, String p1, Object p2) { return 0;
    }

    public static void put(Context p0, String p1, String p2) {
    }

    public static void putInt(FragmentActivity p0, String p1, int p2) {
    }

    public static void putValue(Object p0, String p1, Object p2) {
    }
}
