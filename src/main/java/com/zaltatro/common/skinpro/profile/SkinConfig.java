package com.zaltatro.common.skinpro.profile;

public class SkinConfig {
    public static boolean isDefaultLightSkin() {
        return true;
    }

    public static String isDefaultLocalDarkNightSkin() { return null;
    }

    public static boolean isDefaultLocalSimpleSkin() { return false;
    }

    public static boolean isDefaultNightSkin() { return false;
    }

    public static boolean isDefaultSkin() {
        // The app ships its built-in skin only: the default, light one (white pages, orange title bar).
        return true;
    }

    public static String isLocalDefaultSkin() { return null;
    }

    public static boolean isPureColorSkin() { return false;
    }

    public static Object isStatusBarDark() {
        return Boolean.FALSE;
    }
}
