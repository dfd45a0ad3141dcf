package com.zaltatro.common.skinpro.d;

public class SkinManager {
    public int getColor(Object p0) { return 0;
    }

    public static SkinManager getInstance() { return null;
    }
}
