package com.zaltatro.framework.audioad.util;

import android.view.View;

/** Greys out the controls that an audio ad disables (skip, favourite, play mode) and restores them. */
public class AudioAdViewHelper {

    static final float DISABLED_ALPHA = 0.3f;

    public static void setViewEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
