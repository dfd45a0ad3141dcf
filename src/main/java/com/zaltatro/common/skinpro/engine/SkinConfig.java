package com.zaltatro.common.skinpro.engine;

public class SkinConfig {
    public static boolean isDefaultSkin() {
        // The app ships its built-in skin only: the default, light one (white pages, orange title bar).
        return true;
    }

    public static boolean isLightSkin() {
        return true;
    }

    public static boolean isSimpleSkin() { return false;
    }
}
