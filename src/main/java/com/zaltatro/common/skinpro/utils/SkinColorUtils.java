package com.zaltatro.common.skinpro.utils;

public class SkinColorUtils {
    public static int adjustAlpha(int p0, float p1) { return 0;
    }

    public static int applyAlpha(int p0, float p1) { return 0;
    }

    public static int getAlphaColor(int p0, float p1) { return 0;
    }

    public static int withAlpha(int p0, float p1) { return 0;
    }
}
