package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

/**
 * Hears a song row of the add-songs pages. The row's play button calls onPlayClick; the pages
 * take the tap under the names they give it (playSongAt, onSongClick, onSongItemClick), so each
 * name hands on to the next until the one a page overrides.
 */
public interface SongItemListener {

    default void onPlayClick(int position) {
        playSongAt(position);
    }

    default void playSongAt(int position) {
        onSongClick(position);
    }

    default void onSongClick(int position) {
        onSongItemClick(position);
    }

    default void onSongItemClick(int position) {
    }

    /** The playing row's animation ended. */
    default void onStopAnimation() {
    }

    /** Redraws the page's rows after the selection changed. */
    default void refreshList() {
    }
}
