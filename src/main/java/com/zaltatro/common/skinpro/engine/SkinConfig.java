package com.zaltatro.common.skinpro.engine;

public class SkinConfig {
    public static boolean isDefaultSkin() { return false;
    }

    public static boolean isLightSkin() { return false;
    }

    public static boolean isSimpleSkin() { return false;
    }
}
