package com.zaltatro.android.app.player.runmode.runresult.event;

/** Posted when a run has ended and its result is stored. */
public class RunResultEvent {
}
