package com.zaltatro.common.theme;

import android.view.View;

public class SkinHelper {
    public void applySkin(View p0, Object p1) {
    }

    public static SkinHelper getInstance() { return null;
    }
}
