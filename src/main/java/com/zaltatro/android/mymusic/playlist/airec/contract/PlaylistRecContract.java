package com.zaltatro.android.mymusic.playlist.airec.contract;

import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;

import java.util.List;

/** The recommended playlists on the mine page: the list that shows them and the presenter that fetches them. */
public interface PlaylistRecContract {

    interface PlaylistRecView {
        /** Empties the shown list before a new fetch. */
        void resetList();

        boolean isVisibleToUser();

        /** Shows the playlists in that many rows. */
        void showRecList(List<DiscoveryRecItem> items, int rows);

        /** A fetch ended, with or without playlists. */
        void onLoadComplete();
    }

    interface PlaylistRecPresenter {
        void refresh();

        void reload();

        void addRequestedId(String id);

        void clearRequestedIds();

        void requestRecommend(boolean force, int requestType);
    }
}
