package com.garsavik.aic.common.util.foundation;

import android.app.Application;

/**
 * Holds the application that BAicSdk hands in, for the foundation utils that need a context.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(app) has not been called");
        }
        return sApp;
    }
}
