package com.zaltatro.common.utils;

import android.view.View;

/** A view's rounded or gradient background: BackgroundDrawableBuilder under the name these callers give it. */
public class DrawableBuilder {
    private final BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    public void applyTo(View view) {
        builder.applyBackground(view);
    }

    public static DrawableBuilder create() {
        return new DrawableBuilder();
    }

    public DrawableBuilder setColor(int color) {
        builder.setFillColor(color);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public DrawableBuilder setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        builder.setCornerRadii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        return this;
    }

    /** All four corners' radius, in dp. */
    public DrawableBuilder setCornerRadius(int radius) {
        builder.setCornerRadius(radius);
        return this;
    }

    public DrawableBuilder setGradient(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        builder.setGradientColors(orientation, colors);
        return this;
    }
}
