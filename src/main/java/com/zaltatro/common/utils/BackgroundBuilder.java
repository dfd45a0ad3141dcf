package com.zaltatro.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a view's background: a rounded shape (radius in dp) of one colour or a gradient, set on
 * the view by applyTo. Each get() or create() starts a new background.
 */
public class BackgroundBuilder {

    private final GradientDrawable drawable = new GradientDrawable();

    public void applyTo(View p0) {
        if (p0 != null) {
            p0.setBackground(drawable);
        }
    }

    public static BackgroundBuilder create() {
        return new BackgroundBuilder();
    }

    public static BackgroundBuilder get() {
        return new BackgroundBuilder();
    }

    /** The corners' radius, in dp. */
    public BackgroundBuilder radius(int p0) {
        drawable.setCornerRadius(DeviceInfoUtil.dip2px(p0));
        return this;
    }

    public BackgroundBuilder color(int p0) {
        drawable.setColor(p0);
        return this;
    }

    public BackgroundBuilder setColor(int p0) {
        return color(p0);
    }

    public BackgroundBuilder setCornerRadius(int p0) {
        return radius(p0);
    }

    public BackgroundBuilder setGradient(GradientDrawable.Orientation p0, int[] p1) {
        drawable.setOrientation(p0);
        drawable.setColors(p1);
        return this;
    }
}
