package com.zaltatro.common.image;

import android.widget.ImageView;

public class DrawableLoader {
    public static DrawableLoader getInstance() { return null;
    }

    public void setImageResource(ImageView p0, Object p1) {
    }
}
