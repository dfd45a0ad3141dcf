package com.zaltatro.common.skinpro.profile;

public class SkinConfig {
    public static boolean isDefaultLightSkin() { return false;
    }

    public static String isDefaultLocalDarkNightSkin() { return null;
    }

    public static boolean isDefaultLocalSimpleSkin() { return false;
    }

    public static boolean isDefaultNightSkin() { return false;
    }

    public static boolean isDefaultSkin() { return false;
    }

    public static String isLocalDefaultSkin() { return null;
    }

    public static boolean isPureColorSkin() { return false;
    }

    public static Object isStatusBarDark() { return null;
    }
}
