package com.zaltatro.common.skinpro.manager;

import com.zaltatro.common.skinpro.entity.SkinColorType;

public class SkinColorProvider {
    public int getColor(SkinColorType p0) { return 0;
    }

    public static SkinColorProvider getInstance() { return null;
    }
}
