package com.zaltatro.common.utils;

public class ShapeBuilder {
    public void apply(Object p0) {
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

    public ShapeBuilder setColor(int p0) { return null;
    }

    public ShapeBuilder setCorners(float p0, float p1, int p2, int p3) { return null;
    }
}
