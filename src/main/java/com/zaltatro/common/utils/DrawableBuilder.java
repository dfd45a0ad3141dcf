package com.zaltatro.common.utils;

import android.view.View;

public class DrawableBuilder {
    public void applyTo(View p0) {
    }

    public static DrawableBuilder create() { return null;
    }

    public DrawableBuilder setColor(int p0) { return null;
    }

    public DrawableBuilder setCornerRadii(int p0, int p1, int p2, int p3) { return null;
    }

    public DrawableBuilder setCornerRadius(int p0) { return null;
    }

    public DrawableBuilder setGradient(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) { return null;
    }
}
