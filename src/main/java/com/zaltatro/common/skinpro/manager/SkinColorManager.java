package com.zaltatro.common.skinpro.manager;

public class SkinColorManager {
    public int getColor(Object p0) { return 0;
    }

    public static SkinColorManager getInstance() { return null;
    }
}
