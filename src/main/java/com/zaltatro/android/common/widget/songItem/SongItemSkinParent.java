package com.zaltatro.android.common.widget.songItem;

/** A song row's parent view that refreshes its own skin after the row's. */
public interface SongItemSkinParent {
    void updateSkin();
}
