/*
 * Static skin-kind queries; all three answer false on every call.
 */
package com.zaltatro.common.skinpro.profile;

public class SkinProfileUtil {
    public static boolean isCustomSkin() { return false;
    }

    public static boolean isGradientSkin() { return false;
    }

    public static boolean isSolidColorSkin() { return false;
    }
}
