package com.zaltatro.android.mymusic.playlist;

/** Posted when a list's songs changed (songs added to or taken from it); the list pages read the lists again. */
public class PlaylistChangedEvent {
}
