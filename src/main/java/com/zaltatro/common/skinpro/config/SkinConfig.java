package com.zaltatro.common.skinpro.config;

public class SkinConfig {
    public static String getBgAlpha() {
        // The built-in skin has no background picture to darken.
        return "0";
    }

    public static String getSkinPath() {
        // The built-in skin has no skin file.
        return "";
    }

    public static boolean hasSkinBackground() { return false;
    }

    public static boolean isClassicSkin() { return false;
    }

    public static boolean isCustomSkin() { return false;
    }

    public static boolean isDarkSkin() { return false;
    }

    public static Object isDarkStatusBar() {
        // White status bar text over the orange title bar.
        return Boolean.FALSE;
    }

    public static boolean isDefaultSkin() {
        // The app ships its built-in skin only: the default, light one (white pages, orange title bar).
        return true;
    }

    public static boolean isImageSkin() { return false;
    }

    public static Object isLightStatusBar() {
        return Boolean.FALSE;
    }

    public static Object isLightStatusBarSkin() {
        return Boolean.FALSE;
    }

    public static boolean isNightMode() { return false;
    }

    public static boolean isPureColorSkin() { return false;
    }

    public static boolean isSimpleSkin() { return false;
    }

    public static boolean isSkinTextColorEnabled() { return false;
    }

    public static boolean isSolidSkin() { return false;
    }

    public static boolean isSpecialSkin() { return false;
    }

    public static Object useDarkStatusBar() {
        return Boolean.FALSE;
    }

    public static boolean useSkinColor() { return false;
    }

    public static boolean useSkinColorForIcon() { return false;
    }
}
