/*
 * Holds one shared key object, COVER_SWITCH, which stays null until some code assigns it.
 */
package com.zaltatro.common.utils;

public class PreferenceKeys {
    public static Object COVER_SWITCH;
}
