package com.zaltatro.common.utils;

public class BackgroundBuilder {
    public void applyTo(Object p0) {
    }

    public static BackgroundBuilder create() { return null;
    }

    public static BackgroundBuilder get() { return null;
    }

    public Object radius(int p0) { return null;
    }

    public BackgroundBuilder setColor(int p0) { return null;
    }

    public BackgroundBuilder setCornerRadius(int p0) { return null;
    }

    public BackgroundBuilder setGradient(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) { return null;
    }
}
