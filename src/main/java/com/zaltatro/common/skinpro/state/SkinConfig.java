/*
 * Static skin-feature checks for backgrounds, line colours and tabs; all five answer false on
 * every call.
 */
package com.zaltatro.common.skinpro.state;

public class SkinConfig {
    public static boolean isAltImageBackgroundSkin() { return false;
    }

    public static boolean isAltLineColorSkin() { return false;
    }

    public static boolean isDrawableTabSkin() { return false;
    }

    public static boolean isImageBackgroundSkin() { return false;
    }

    public static boolean isLineColorSkin() { return false;
    }
}
