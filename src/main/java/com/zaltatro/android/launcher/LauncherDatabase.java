package com.zaltatro.android.launcher;

import android.view.View;

/**
 * The launcher's shared helpers; pages that build their containers in code take their view ids here.
 */
public class LauncherDatabase {

    /** A view id that no other view of the app holds. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
