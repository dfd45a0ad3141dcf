package com.zaltatro.framework.common.utils;

import android.app.Application;

/**
 * The framework layer's hold on the application, handed in once when the support process starts.
 */
public class FrameworkUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
