/*
 * Keeps the drive mode promotion's flag in the drive_mode_guide shared preferences, so it lasts
 * across restarts.
 */
package com.zaltatro.framework.netmusic.guide.state;

import com.zaltatro.common.app.KGCommonApplication;

/** The drive mode promotion shows once; canShow is false after it has. */
public class DriveModeGuideState {

    private static final DriveModeGuideState INSTANCE = new DriveModeGuideState();

    public static DriveModeGuideState getInstance() {
        return INSTANCE;
    }

    public boolean canShow() {
        // True until setShown has stored the flag; a fresh install reads the false default.
        return !KGCommonApplication.getContext().getSharedPreferences("drive_mode_guide", 0).getBoolean("shown", false);
    }

    /**
     * apply writes to disk later, but the in-memory preferences change at once, so canShow sees it
     * immediately.
     */
    public void setShown() {
        KGCommonApplication.getContext().getSharedPreferences("drive_mode_guide", 0).edit().putBoolean("shown", true).apply();
    }
}
