package com.zaltatro.android.app.display;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.zaltatro.common.app.KGCommonApplication;

/** Keeps the app's text at its designed size whatever font scale the system sets. */
public class DisplayConfig {

    public static void apply() {
        Resources res = KGCommonApplication.getContext().getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
