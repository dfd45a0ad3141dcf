package com.zaltatro.android.app.player;

import com.zaltatro.android.app.player.widget.progress.PlayProgressHolder;

/** Puts the player page's shared state back to its start values when the main screen starts. */
public class PlayerInitializer {

    public static void init() {
        PlayProgressHolder.progress = 0.0F;
    }
}
