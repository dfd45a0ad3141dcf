package com.zaltatro.common.utils;

import android.view.View;

public class GradientBackground {
    public void applyTo(View p0) {
    }

    public static GradientBackground create() { return null;
    }

    public GradientBackground setColors(android.graphics.drawable.GradientDrawable.Orientation p0, int[] p1) { return null;
    }
}
