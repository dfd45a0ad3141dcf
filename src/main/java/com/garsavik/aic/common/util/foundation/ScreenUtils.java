/*
 * Reads the application's DisplayMetrics on every call, with nothing cached, and returns its pixel
 * width, pixel height and density dpi as they stand at that moment.
 */
package com.garsavik.aic.common.util.foundation;

import android.util.DisplayMetrics;

/**
 * The screen's size and density, sent with every request.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int getAppScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getAppScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Dots per inch, not the scale factor that density gives.
     */
    public static int getScreenDensityDpi() {
        return metrics().densityDpi;
    }
}
