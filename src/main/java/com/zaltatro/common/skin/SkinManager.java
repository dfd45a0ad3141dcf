package com.zaltatro.common.skin;

import android.graphics.drawable.Drawable;

public class SkinManager {
    public static SkinManager getInstance() { return null;
    }

    public static Drawable getListItemBackground() { return null;
    }

    public int getMenuBackgroundResId() { return 0;
    }

    public static int getTextColor() { return 0;
    }
}
