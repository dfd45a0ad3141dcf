package com.zaltatro.framework.musicfees.ringtone.helper;

/** Where the ringtone fee flow was started: set by the player's menu before it starts the flow. */
public class RingtoneFeeFlags {
    public static boolean fromPlayer;
}
