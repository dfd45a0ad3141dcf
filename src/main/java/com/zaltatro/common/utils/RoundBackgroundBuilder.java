package com.zaltatro.common.utils;

import android.view.View;

/** A view's rounded background of one colour (BackgroundDrawableBuilder's work, by the calls these callers make). */
public class RoundBackgroundBuilder {
    private final BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    public void applyTo(View p0) {
        builder.applyBackground(p0);
    }

    public void into(View p0) {
        applyTo(p0);
    }

    public RoundBackgroundBuilder color(Object p0) {
        return setColor(p0);
    }

    public static RoundBackgroundBuilder create() {
        return new RoundBackgroundBuilder();
    }

    public RoundBackgroundBuilder radius(int p0) {
        return setRadius(p0);
    }

    /** The colour, an int. */
    public RoundBackgroundBuilder setColor(Object p0) {
        builder.setFillColor((Integer) p0);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public RoundBackgroundBuilder setCornerRadii(float p0, float p1, float p2, float p3) {
        builder.setCornerRadii(p0, p1, p2, p3);
        return this;
    }

    /** All four corners' radius, in dp. */
    public RoundBackgroundBuilder setRadius(int p0) {
        builder.setCornerRadius(p0);
        return this;
    }
}
