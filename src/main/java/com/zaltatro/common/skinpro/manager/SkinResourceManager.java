package com.zaltatro.common.skinpro.manager;

public class SkinResourceManager {
    public static Object createColorFilter(Object p0) { return null;
    }

    public Object getColor(Object p0) { return null;
    }

    public Object getDrawable(Object p0) { return null;
    }

    public static SkinResourceManager getInstance() { return null;
    }
}
