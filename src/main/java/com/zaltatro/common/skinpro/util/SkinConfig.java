package com.zaltatro.common.skinpro.util;

public class SkinConfig {
    public static boolean hasSkinTitle() { return false;
    }

    public static Object isDarkStatusBar() { return null;
    }

    public static boolean isDefaultSkin() { return false;
    }

    public static boolean isSolidColorSkin() { return false;
    }

    public static boolean isWhiteBackground() { return false;
    }
}
