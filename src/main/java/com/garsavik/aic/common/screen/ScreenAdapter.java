package com.garsavik.aic.common.screen;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Makes a page's layout sizes follow the design: after match(context, 375, 1) one dp is 1/375 of
 * the screen's short side, so a layout drawn for a 375-wide design fills any screen alike.
 * base 0 matches the screen's width, base 1 its short side (the width in portrait, the height in
 * landscape). unit 0 is dp, the only unit the pages use.
 */
public final class ScreenAdapter {

    private static float systemDensity;
    private static float systemScaledDensity;

    private ScreenAdapter() {
    }

    /** Keeps the device's own density, that every match starts from. */
    public static void setup(Application app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        systemDensity = metrics.density;
        systemScaledDensity = metrics.scaledDensity;
    }

    public static void match(Context context, float designSize, int base) {
        match(context, designSize, base, 0);
    }

    public static void match(Context context, float designSize, int base, int unit) {
        if (designSize <= 0 || unit != 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (systemDensity == 0) {
            DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
            systemDensity = system.density;
            systemScaledDensity = system.scaledDensity;
        }
        int side = base == 0 ? metrics.widthPixels : Math.min(metrics.widthPixels, metrics.heightPixels);
        float density = side / designSize;
        metrics.density = density;
        metrics.scaledDensity = density * (systemScaledDensity / systemDensity);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
