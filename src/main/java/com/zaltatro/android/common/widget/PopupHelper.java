package com.zaltatro.android.common.widget;

import android.app.Activity;

/** The list pages' pop-up windows over their activity. */
public class PopupHelper {
    private final Activity activity;

    public PopupHelper(Activity activity) {
        this.activity = activity;
    }
}
