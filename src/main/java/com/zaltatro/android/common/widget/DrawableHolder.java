package com.zaltatro.android.common.widget;

import android.graphics.drawable.Drawable;

/** Holds a drawable for a text's span (an icon put in a line of text). */
public class DrawableHolder {
    private final Drawable drawable;

    public DrawableHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
