package com.zaltatro.common.utils;

import android.view.View;

/** Small view helpers: visibility, a horizontal shift, and a view kept from a second click for a while. */
public class ViewUtil2 {
    /** Shifts the view sideways by the offset, in pixels. */
    public static void applyHorizontalOffset(View p0, int p1) {
        p0.setTranslationX(p1);
    }

    public static void blockRepeatClick(View p0, int p1) {
        preventRepeatClick(p0, p1);
    }

    /** The view (p0), disabled, takes clicks again after the delay in milliseconds. */
    public static void enableDelayed(Object p0, int p1) {
        if (p0 instanceof View) {
            final View view = (View) p0;
            view.postDelayed(() -> view.setEnabled(true), p1);
        }
    }

    public static boolean isVisible(View p0) {
        return p0 != null && p0.getVisibility() == View.VISIBLE;
    }

    public static void preventQuickClick(View p0, int p1) {
        preventRepeatClick(p0, p1);
    }

    /** The clicked view takes no click for the next p1 milliseconds. */
    public static void preventRepeatClick(View p0, int p1) {
        p0.setEnabled(false);
        enableDelayed(p0, p1);
    }

    public static void setVisibility(Object p0, int p1) {
        if (p0 instanceof View) {
            ((View) p0).setVisibility(p1);
        }
    }

    public static void setVisible(View p0, boolean p1) {
        setVisibility(p0, p1 ? View.VISIBLE : View.GONE);
    }
}
