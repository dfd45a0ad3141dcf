package com.zaltatro.common.utils;

import android.view.View;

/** A view's rounded or gradient background: BackgroundDrawableBuilder under the name these callers give it. */
public class DrawableBuilder {
    private final BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    public void applyTo(View p0) {
        builder.applyBackground(p0);
    }

    public static DrawableBuilder create() {
        return new DrawableBuilder();
    }

    public DrawableBuilder setColor(int p0) {
        builder.setFillColor(p0);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public DrawableBuilder setCornerRadii(int p0, int p1, int p2, int p3) {
        builder.setCornerRadii(p0, p1, p2, p3);
        return this;
    }

    /** All four corners' radius, in dp. */
    public DrawableBuilder setCornerRadius(int p0) {
        builder.setCornerRadius(p0);
        return this;
    }

    public DrawableBuilder setGradient(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) {
        builder.setGradientColors(p0, p1);
        return this;
    }
}
