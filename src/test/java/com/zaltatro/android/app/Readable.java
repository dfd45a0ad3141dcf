package com.zaltatro.android.app;

import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

/** Whether a text reads on what lies behind it, as the tests of the pages' colours check it. */
public final class Readable {

    private Readable() {
    }

    /** The colour behind a view: the first opaque plain colour among its own and its parents' backgrounds, else its window's theme's. */
    public static int behind(View view) {
        View top = view;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
            top = v;
        }
        TypedArray theme = top.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            return theme.getColor(0, Color.WHITE);
        } finally {
            theme.recycle();
        }
    }

    /** The text's colour and the colour behind it differ in lightness by a contrast ratio of 2 or more (the skin's white on its orange, 2.3, reads). */
    public static void assertReadable(TextView text) {
        assertReadable(text, behind(text));
    }

    /** The same, on the given colour (one that a drawn background, such as a rounded strip, fills). */
    public static void assertReadable(TextView text, int behind) {
        double a = luminance(text.getCurrentTextColor()) + 0.05;
        double b = luminance(behind) + 0.05;
        assertTrue(text.getText() + String.format(" #%08X on #%08X", text.getCurrentTextColor(), behind),
                Math.max(a, b) / Math.min(a, b) >= 2);
    }

    private static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
