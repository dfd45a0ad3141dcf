package com.zaltatro.common.skin;

public class SkinUtil {
    public static Object getSkinTheme(Object context) { return null;
    }
}
