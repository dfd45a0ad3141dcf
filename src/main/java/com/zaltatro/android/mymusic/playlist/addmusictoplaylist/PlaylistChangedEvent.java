package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

/**
 * Posted when the songs chosen for a list changed; the pages redraw their rows. It is the list
 * pages' PlaylistChangedEvent too, so that they read the lists again.
 */
public class PlaylistChangedEvent extends com.zaltatro.android.mymusic.playlist.PlaylistChangedEvent {
}
