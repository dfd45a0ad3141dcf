/*
 * Gives the preference key "widget_state" one shared constant so callers don't repeat the string.
 */
package com.zaltatro.common.app;

public class PreferenceKeys {
    public static final String WIDGET_STATE = "widget_state";
}
