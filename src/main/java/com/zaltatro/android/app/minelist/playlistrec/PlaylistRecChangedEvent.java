package com.zaltatro.android.app.minelist.playlistrec;

/** Posted when the mine page shows a new set of recommended playlists. */
public class PlaylistRecChangedEvent {
}
