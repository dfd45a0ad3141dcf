package com.zaltatro.android.common.widget.songItem;

/** The song rows' shared views per page (SongItemHelper), under the name the playlist pages use. */
public class SongItemManager extends SongItemHelper {
}
