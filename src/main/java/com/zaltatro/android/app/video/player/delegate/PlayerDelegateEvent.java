package com.zaltatro.android.app.video.player.delegate;

/**
 * Posted when the player's settings (as the info delegate switches them) changed.
 */
public class PlayerDelegateEvent {
}
