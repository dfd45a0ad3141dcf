package com.zaltatro.android.skin;

import android.app.Activity;

import com.zaltatro.common.skinpro.manager.SkinManager2;

/** Sets up the main screen's skin: its views take the colours of the skin in use. */
public class SkinHelper {

    private final Activity activity;

    public SkinHelper(Activity activity) {
        this.activity = activity;
    }

    /** Loads the skin in use and has the screen's views take it. */
    public void init() {
        SkinManager2.refresh();
    }
}
