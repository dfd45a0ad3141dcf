package com.zaltatro.android.netmusic.callback;

/** A song list page that deletes the rows chosen in its edit mode. */
public interface SongDeleteCallback {
    void onDeletePositions(int[] positions);
}
