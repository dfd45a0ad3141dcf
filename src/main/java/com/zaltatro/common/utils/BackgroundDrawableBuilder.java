/*
 * Fluent builder that turns stored fill, gradient, corner and stroke settings into a background
 * Drawable. Every setter returns the builder so calls can be chained before build() or
 * applyBackground. build() makes a GradientDrawable from those settings, unless stateDrawables has
 * entries; then it returns a StateListDrawable and the shape settings are not used. Many public
 * methods are plain aliases that forward to the core setters or to applyBackground.
 */
package com.zaltatro.common.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.Map;

public class BackgroundDrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;

    private int fillColor = Color.WHITE;

    /**
     * Used only together with gradientOrientation; if either is null, build falls back to the
     * solid fillColor.
     */
    private int[] gradientColors;

    private GradientDrawable.Orientation gradientOrientation;

    /** 默认圆角度 */
    private float defaultRadius = 0f;

    /** 左上角圆角 */
    private float topLeftRadius = defaultRadius;

    /** 右上角圆角 */
    private float topRightRadius = defaultRadius;

    /** 左下角圆角 */
    private float bottomLeftRadius = defaultRadius;

    /** 右下角圆角 */
    private float bottomRightRadius = defaultRadius;

    /**
     * Stroke width in pixels; a dash width of 0 gives a solid line.
     */
    private int strokeWidth = 0;

    private int strokeColor = Color.GRAY;

    private float strokeDashWidth = 0;

    private float strokeDashGap = 0;

    /**
     * Maps a state attribute id to the drawable for that state; when non-empty it replaces the
     * shape drawable entirely.
     */
    Map<Integer, Drawable> stateDrawables;

    public static BackgroundDrawableBuilder create() {
        return new BackgroundDrawableBuilder();
    }

    private Drawable buildGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // The gradient constructor replaces the plain drawable, and fillColor is applied only in
        // the else branch, so a set gradient always wins over the solid color.
        if (gradientOrientation != null && gradientColors != null) {
            drawable = new GradientDrawable(gradientOrientation, gradientColors);
        } else {
            drawable.setColor(fillColor);
        }
        drawable.setShape(shape);

        drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

        // GradientDrawable wants eight values, an (x, y) radius pair per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Equal x and y give round corners. Note
        // that the bottom pair is swapped relative to setCornerRadii's parameter order.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        drawable.setCornerRadii(radii);

        return drawable;
    }

    public Drawable build() {
        if (stateDrawables != null && stateDrawables.size() > 0) {
            StateListDrawable stateDrawable = new StateListDrawable();
            // Each entry becomes a single-state item added in the map's iteration order;
            // StateListDrawable uses the first item whose state matches, so that order decides
            // ties.
            for (Map.Entry<Integer, Drawable> entry : stateDrawables.entrySet()) {
                stateDrawable.addState(new int[] {entry.getKey()}, entry.getValue());
            }
            return stateDrawable;
        } else {
            return buildGradientDrawable();
        }

    }

    public void applyBackground(View view) {
        // Calls build() each time, so every view gets its own new drawable instance.
        view.setBackgroundDrawable(build());
    }

    public BackgroundDrawableBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public BackgroundDrawableBuilder setGradientColors(GradientDrawable.Orientation gradientOrientation,
                                                       int[] gradientColors) {
        this.gradientOrientation = gradientOrientation;
        this.gradientColors = gradientColors;
        return this;
    }

    /**
     * Converts dp to pixels with the application context and sets all four corners to that one
     * value; the float setters below take pixels directly.
     */
    public BackgroundDrawableBuilder setCornerRadius(int dp) {
        float px = DisplayUtils.dip2px(KGCommonApplication.getContext(), (float) dp);
        setCornerRadii(px, px, px, px);
        return this;
    }

    /**
     * Values are pixels and go unchanged into the radii array in buildGradientDrawable.
     */
    public BackgroundDrawableBuilder setCornerRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    public BackgroundDrawableBuilder cornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    public BackgroundDrawableBuilder gradient(GradientDrawable.Orientation orientation, int[] colors) {
        return setGradientColors(orientation, colors);
    }

    public BackgroundDrawableBuilder setColor(int color) {
        return setFillColor(color);
    }

    public BackgroundDrawableBuilder setGradient(GradientDrawable.Orientation orientation, int[] colors) {
        return setGradientColors(orientation, colors);
    }

    public BackgroundDrawableBuilder setCorners(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    public BackgroundDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    public void applyTo(View view) {
        applyBackground(view);
    }

    public void into(View view) {
        applyBackground(view);
    }

}
