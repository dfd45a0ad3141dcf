/*
 * Has one lookup, getSkinTheme, which returns null for any context.
 */
package com.zaltatro.common.skin;

public class SkinUtil {
    public static Object getSkinTheme(android.content.Context context) { return null;
    }
}
