/*
 * Gradient builder calls (create, setColors, applyTo a view) whose bodies return null or do
 * nothing.
 */
package com.zaltatro.common.utils;

import android.view.View;

public class GradientBackground {
    public void applyTo(View view) {
    }

    public static GradientBackground create() { return null;
    }

    public GradientBackground setColors(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) { return null;
    }
}
