/*
 * Offers setBoolean, which takes a key and a value and does nothing with them.
 */
package com.zaltatro.common.utils;

public class PrefsUtil {
    public static void setBoolean(Object key, boolean value) {
    }
}
