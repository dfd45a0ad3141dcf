package com.zaltatro.android.mymusic.playlist.event;

/** A playlist has been made; the playlist pages read their lists again. */
public class PlaylistCreatedEvent {
}
