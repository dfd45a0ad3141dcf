package com.zaltatro.android.app.player.runmode.common;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * Opens the player page for a run. Plain stand-in: the run mode's own player (its GPS run
 * tracking and run screens) is not in this tree, so the page that launches it shows the
 * ordinary player page, which plays the chosen music.
 */
public class RunModePlayerLauncher {
    private final DelegateFragment host;

    public RunModePlayerLauncher(DelegateFragment host) {
        this.host = host;
    }

    private static int playerWidth;
    private static int playerHeight;

    public void launch() {
        if (host != null && host.isAdded()) {
            host.showPlayerFragment(false);
        }
    }

    /** Opens the player page over the page (the anchor and colour would shape the run player's opening). */
    public void launch(DelegateFragment fragment, Class<?> page, Bundle args, View anchor, int colorRes) {
        if (fragment != null && fragment.isAdded()) {
            fragment.showPlayerFragment(false);
        }
    }

    /** The player page's size, as it was laid out. */
    public static void applyLayout(int width, int height) {
        playerWidth = width;
        playerHeight = height;
    }
}
