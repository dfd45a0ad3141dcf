package com.zaltatro.android.app.player.event;

/** Marks a value that the player page's panels send each other on the player page's bus. */
public interface KtvCallback {
}
