package com.zaltatro.android.app.player.runmode.common;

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

    public void launch() {
        if (host != null && host.isAdded()) {
            host.showPlayerFragment(false);
        }
    }
}
