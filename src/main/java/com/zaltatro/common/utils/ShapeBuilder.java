package com.zaltatro.common.utils;

/** A view's rounded background, set up call by call and then applied (BackgroundDrawableBuilder's work). */
public class ShapeBuilder {
    private BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    /** Sets the background on the view and starts afresh for the next one. */
    public void apply(android.view.View view) {
        if (view instanceof android.view.View) {
            builder.applyBackground(view);
        }
        builder = BackgroundDrawableBuilder.create();
    }

    private static volatile ShapeBuilder sInstance;

    public static ShapeBuilder getInstance() {
        if (sInstance == null) {
            synchronized (ShapeBuilder.class) {
                if (sInstance == null) {
                    sInstance = new ShapeBuilder();
                }
            }
        }
        return sInstance;
    }

    public ShapeBuilder setColor(int color) {
        builder.setFillColor(color);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public ShapeBuilder setCorners(float topLeft, float topRight, int bottomRight, int bottomLeft) {
        builder.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
        return this;
    }
}
