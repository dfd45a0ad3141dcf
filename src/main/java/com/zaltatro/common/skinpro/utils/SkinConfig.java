package com.zaltatro.common.skinpro.utils;

public class SkinConfig {
    public static boolean isCustomSkin() { return false;
    }

    public static boolean isDefaultSkin() {
        // The app ships its built-in skin only: the default, light one (white pages, orange title bar).
        return true;
    }
}
