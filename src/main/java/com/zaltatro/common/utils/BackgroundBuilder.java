package com.zaltatro.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a view's background: a rounded shape (radius in dp) of one colour or a gradient, set on
 * the view by applyTo. Each get() or create() starts a new background.
 */
public class BackgroundBuilder {

    private final GradientDrawable drawable = new GradientDrawable();

    public void applyTo(View view) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static BackgroundBuilder create() {
        return new BackgroundBuilder();
    }

    public static BackgroundBuilder get() {
        return new BackgroundBuilder();
    }

    /** The corners' radius, in dp. */
    public BackgroundBuilder radius(int radius) {
        drawable.setCornerRadius(DeviceInfoUtil.dip2px(radius));
        return this;
    }

    public BackgroundBuilder color(int color) {
        drawable.setColor(color);
        return this;
    }

    public BackgroundBuilder setColor(int color) {
        return color(color);
    }

    public BackgroundBuilder setCornerRadius(int radius) {
        return radius(radius);
    }

    public BackgroundBuilder setGradient(GradientDrawable.Orientation orientation, int[] colors) {
        drawable.setOrientation(orientation);
        drawable.setColors(colors);
        return this;
    }
}
