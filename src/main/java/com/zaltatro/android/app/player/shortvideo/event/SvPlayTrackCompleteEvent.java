package com.zaltatro.android.app.player.shortvideo.event;

/** Posted on the event bus when the short videos of a song's play track have all been read. */
public class SvPlayTrackCompleteEvent {
}
