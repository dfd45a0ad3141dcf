package com.zaltatro.common.utils;

public class ShapeBuilder {
    public void apply(Object p0) {
    }

    public static ShapeBuilder getInstance() { return null;
    }

    public ShapeBuilder setColor(int p0) { return null;
    }

    public ShapeBuilder setCorners(float p0, float p1, int p2, int p3) { return null;
    }
}
