package com.zaltatro.android.app.player.runmode;

/** Posted when the user starts a run from the run page. */
public class RunModeStartEvent {
}
