package com.zaltatro.common.skinpro.utils;

public class SkinConfig {
    public static boolean isCustomSkin() { return false;
    }

    public static boolean isDefaultSkin() { return false;
    }
}
