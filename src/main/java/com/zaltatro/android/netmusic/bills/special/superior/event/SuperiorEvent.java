package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted when the superior (recommended) playlists changed, so that the lists showing them redraw them. */
public class SuperiorEvent {
}
