package com.zaltatro.android.app.fanxing.classify.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A rounded rectangle of one colour, set up call by call. */
public class ShapeDrawableBuilder {
    private int color;
    private int cornerRadius;

    public ShapeDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /** The corners' radius in pixels. */
    public ShapeDrawableBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
