package com.zaltatro.android.app.player.runmode;

/** Posted when the phone's motion suggests the user is running, to offer the run mode. */
public class RunModeEvent {
}
