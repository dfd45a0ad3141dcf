package com.zaltatro.android.netmusic.bills.classfication.loadmore;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/** An album page's songs loaded page by page as the list reaches its end. */
public interface LoadMoreContract {

    interface Presenter {
        boolean hasMore();

        void setHasMore(boolean hasMore);

        /** How many songs the page holds already (its first page). */
        void setLoadedCount(int count);

        void loadMore(LoadMoreRequest request);
    }

    interface Callback {
        void onMoreSongsLoaded(ArrayList<KGSong> list);

        /** The album has no more pages: the loading footer goes. */
        void removeHeaderView();
    }
}
