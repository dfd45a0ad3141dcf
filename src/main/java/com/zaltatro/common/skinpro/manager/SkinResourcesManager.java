package com.zaltatro.common.skinpro.manager;

public class SkinResourcesManager {
    public int getColor(Object p0) { return 0;
    }

    public static SkinResourcesManager getInstance() { return null;
    }
}
