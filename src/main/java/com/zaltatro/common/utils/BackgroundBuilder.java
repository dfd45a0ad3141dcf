package com.zaltatro.common.utils;

import android.view.View;

public class BackgroundBuilder {
    public void applyTo(View p0) {
    }

    public static BackgroundBuilder create() { return null;
    }

    private static volatile BackgroundBuilder sInstance;

    public static BackgroundBuilder get() {
        if (sInstance == null) {
            synchronized (BackgroundBuilder.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundBuilder();
                }
            }
        }
        return sInstance;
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
