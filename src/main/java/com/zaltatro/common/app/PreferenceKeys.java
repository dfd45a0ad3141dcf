package com.zaltatro.common.app;

public class PreferenceKeys {
    public static Object WIDGET_STATE;
}
