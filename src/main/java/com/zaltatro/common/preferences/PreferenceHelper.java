package com.zaltatro.common.preferences;

public class PreferenceHelper {
    public static void flush() {
    }
}
