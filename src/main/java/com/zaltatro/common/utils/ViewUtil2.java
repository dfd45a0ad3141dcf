package com.zaltatro.common.utils;

import android.view.View;

/** Small view helpers: visibility, a horizontal shift, and a view kept from a second click for a while. */
public class ViewUtil2 {
    /** Shifts the view sideways by the offset, in pixels. */
    public static void applyHorizontalOffset(View view, int offset) {
        view.setTranslationX(offset);
    }

    public static void blockRepeatClick(View view, int delay) {
        preventRepeatClick(view, delay);
    }

    /** The view (target), disabled, takes clicks again after the delay in milliseconds. */
    public static void enableDelayed(View target, int delay) {
        if (target instanceof View) {
            final View view = target;
            view.postDelayed(() -> view.setEnabled(true), delay);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void preventQuickClick(View view, int delay) {
        preventRepeatClick(view, delay);
    }

    /** The clicked view takes no click for the next delay milliseconds. */
    public static void preventRepeatClick(View view, int delay) {
        view.setEnabled(false);
        enableDelayed(view, delay);
    }

    public static void setVisibility(View view, int visibility) {
        if (view instanceof View) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }
}
