package com.zaltatro.android.app.player.event;

/** The sound effect state (EQ or DJ effect on or off) changed: the effect panel refreshes its switches. */
public class EqStateEvent {
}
