package com.zaltatro.common.utils;

/** A view's rounded background, set up call by call and then applied (BackgroundDrawableBuilder's work). */
public class ShapeBuilder {
    private BackgroundDrawableBuilder builder = BackgroundDrawableBuilder.create();

    /** Sets the background on the view (p0) and starts afresh for the next one. */
    public void apply(Object p0) {
        if (p0 instanceof android.view.View) {
            builder.applyBackground((android.view.View) p0);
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

    public ShapeBuilder setColor(int p0) {
        builder.setFillColor(p0);
        return this;
    }

    /** The corners' radii in pixels: top left, top right, bottom left, bottom right. */
    public ShapeBuilder setCorners(float p0, float p1, int p2, int p3) {
        builder.setCornerRadii(p0, p1, p2, p3);
        return this;
    }
}
