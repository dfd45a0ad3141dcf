package com.zaltatro.android.mymusic.playlist.sync;

/** The playlists have been synchronised with the cloud; the playlist pages read them again. */
public class PlaylistSyncEvent {
}
