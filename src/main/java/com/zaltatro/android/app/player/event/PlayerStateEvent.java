package com.zaltatro.android.app.player.event;

/**
 * A change the player page reports to the other pages on the app's EventBus: the user's
 * following of a singer (singerId, followed) as the player page changed it.
 */
public class PlayerStateEvent {
    public int singerId;
    public boolean followed;
}
