package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

/** Posted when the songs chosen for a list changed; the pages redraw their rows. */
public class PlaylistChangedEvent {
}
