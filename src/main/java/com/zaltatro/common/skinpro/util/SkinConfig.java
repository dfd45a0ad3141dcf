package com.zaltatro.common.skinpro.util;

public class SkinConfig {
    public static boolean hasSkinTitle() { return false;
    }

    public static Object isDarkStatusBar() {
        return Boolean.FALSE;
    }

    public static boolean isDefaultSkin() {
        // The app ships its built-in skin only: the default, light one (white pages, orange title bar).
        return true;
    }

    public static boolean isSolidColorSkin() { return false;
    }

    public static boolean isWhiteBackground() {
        return true;
    }
}
