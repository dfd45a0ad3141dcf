package com.zaltatro.android.app.player.event;

/** Asks the player page's sound effect panel to close (the song does not allow effects). */
public class PanelHideEvent {
}
