package com.zaltatro.android.common.adapter;

/** The page's handler of a song's more menu items, under the name the playlist pages use. */
public interface SongMenuCallback extends ListMenuHandler {
}
