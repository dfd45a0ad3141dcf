package com.zaltatro.android.app.boot;

/** Loads the play queue that the start restores; the main screen asks it to load again. */
public interface BootLoader {

    void reload();
}
