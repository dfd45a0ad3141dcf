/*
 * A static isPureSkin query that answers false on every call.
 */
package com.zaltatro.common.skinpro.utils;

public class SkinSettingUtil {
    public static boolean isPureSkin() { return false;
    }
}
