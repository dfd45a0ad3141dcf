package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.view.MotionEvent;

import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.Playlist;

import java.util.List;

/**
 * What a playlist page hears from its data presenter and its header: the playlist and songs as they
 * load, the failures, the header's tabs and touches. The presenter's show* calls reach the same
 * page methods.
 */
public interface SpecialHeadCallback {
    void onPlaylistLoaded(Playlist playlist, boolean showCloud);

    void onSongsLoaded(boolean isRefresh, List<KGMusicForUI> songs, boolean hasMore);

    void onRequestFailed();

    void onRequestEmpty();

    void onNetworkUnavailable();

    void onTabClick(int position);

    void onPageStateChanged(int index);

    void onAction(MotionEvent event, int currentY, int maxY, int changeY);

    default void showPlaylist(Playlist playlist, boolean showCloud) {
        onPlaylistLoaded(playlist, showCloud);
    }

    /** Songs, or none (null) when the load failed. */
    default void showSongs(boolean isRefresh, List<KGMusicForUI> songs, boolean hasMore) {
        if (songs == null && !isRefresh) {
            onRequestFailed();
            return;
        }
        onSongsLoaded(isRefresh, songs, hasMore);
    }

    default void showEmpty() {
        onRequestEmpty();
    }

    /** A private list shows as one with nothing to show. */
    default void showPrivate() {
        onRequestEmpty();
    }

    default void showUnpublished() {
        onRequestEmpty();
    }
}
