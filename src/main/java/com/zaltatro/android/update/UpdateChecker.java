package com.zaltatro.android.update;

import android.app.Activity;

/**
 * The main screen's automatic check for a new version, handed on to UpdateManager.
 */
public class UpdateChecker {
    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        if (activity != null && !activity.isFinishing()) {
            UpdateManager.getInstance().check(activity);
        }
    }
}
