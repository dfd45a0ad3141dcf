package com.zaltatro.common.utils;

import android.view.View;

/** A view's rounded background of one colour (BackgroundDrawableBuilder's work, by the calls these callers make). */
public class RoundBackgroundBuilder {
    private final BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    public void applyTo(View view) {
        builder.applyBackground(view);
    }

    public void into(View view) {
        applyTo(view);
    }

    public RoundBackgroundBuilder color(Object color) {
        return setColor(color);
    }

    public static RoundBackgroundBuilder create() {
        return new RoundBackgroundBuilder();
    }

    public RoundBackgroundBuilder radius(int radius) {
        return setRadius(radius);
    }

    /** The colour, an int. */
    public RoundBackgroundBuilder setColor(Object color) {
        builder.setFillColor((Integer) color);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public RoundBackgroundBuilder setCornerRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        builder.setCornerRadii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        return this;
    }

    /** All four corners' radius, in dp. */
    public RoundBackgroundBuilder setRadius(int radius) {
        builder.setCornerRadius(radius);
        return this;
    }
}
