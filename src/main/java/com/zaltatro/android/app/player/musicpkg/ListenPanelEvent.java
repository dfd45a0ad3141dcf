package com.zaltatro.android.app.player.musicpkg;

/** Posted when the user dismisses the trial-listen prompt bar. */
public class ListenPanelEvent {
}
