package com.zaltatro.android.mymusic.playlist.event;

/** The user's playlists changed (synced, or the account changed); pages that show them look again. */
public class PlaylistUpdateEvent {
}
