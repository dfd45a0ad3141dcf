package com.zaltatro.android.share.countersign.event;

/**
 * Posted when the user asks to countersign (share) the playing song.
 */
public class CountersignEvent {
}
