package com.zaltatro.common.skinpro.config;

public class SkinConfig {
    public static String getBgAlpha() { return null;
    }

    public static String getSkinPath() { return null;
    }

    public static boolean hasSkinBackground() { return false;
    }

    public static boolean isClassicSkin() { return false;
    }

    public static boolean isCustomSkin() { return false;
    }

    public static boolean isDarkSkin() { return false;
    }

    public static Object isDarkStatusBar() { return null;
    }

    public static boolean isDefaultSkin() { return false;
    }

    public static boolean isImageSkin() { return false;
    }

    public static Object isLightStatusBar() { return null;
    }

    public static Object isLightStatusBarSkin() { return null;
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

    public static Object useDarkStatusBar() { return null;
    }

    public static boolean useSkinColor() { return false;
    }

    public static boolean useSkinColorForIcon() { return false;
    }
}
