/*
 * Pages through an album's songs. setLoadedCount seeds the count and the first guess of hasMore.
 * Each loadMore works out the next page number from loadedCount, fetches that page on a new thread
 * and posts the result to the main thread, where the fields are updated and the callback is told.
 * The fields have no locking, so loadMore belongs on the main thread, the same thread as the
 * posted update.
 */
package com.zaltatro.android.netmusic.bills.classfication.loadmore;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.AlbumSongsRequest;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import java.util.ArrayList;

/**
 * Loads an album's next page of songs (PAGE_SIZE a page) off the main thread and hands it to the
 * page; the answer's page info (else a full page) says whether more follow. One load runs at a time.
 */
public class LoadMorePresenter implements LoadMoreContract.Presenter {
    static final int PAGE_SIZE = 100;
    private final LoadMoreContract.Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean hasMore;
    private boolean loading;
    private int loadedCount;

    public LoadMorePresenter(Object page, LoadMoreContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setLoadedCount(int count) {
        this.loadedCount = count;
        // Example: a first page of 100 songs gives hasMore true, while 37 songs give false, so a
        // short album never loads more.
        this.hasMore = count >= PAGE_SIZE;
    }

    @Override
    public void loadMore(final LoadMoreRequest request) {
        // Returns without fetching while a load is in flight, when no pages are left, or when the
        // request is null. The page number comes from loadedCount, not from request.page.
        if (loading || !hasMore || request == null) {
            return;
        }
        loading = true;
        // Example: with 100 songs loaded the page is 2, and with 250 loaded it is 3 (integer
        // division 2, plus 1).
        final int page = loadedCount / PAGE_SIZE + 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SongListResponse response = new AlbumSongsRequest().fetchSongs(request.albumId, PAGE_SIZE, page, request.sourcePath);
                final ArrayList<KGSong> songs = response.getSongs();
                // Prefers the server's page info. Without it, a full page of 100 means more may
                // follow, so an album of exactly 200 songs ends with one fetch of page 3 that
                // returns nothing.
                final boolean more = response.getPageInfo() != null ? response.getPageInfo().hasMore() : songs.size() >= PAGE_SIZE;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag, the count and hasMore all change on the main thread before the
                        // callback runs, so the callback sees them already updated.
                        loading = false;
                        loadedCount += songs.size();
                        hasMore = more;
                        callback.onMoreSongsLoaded(songs);
                        if (!more) {
                            // The footer goes only once, after the songs of the last page have
                            // been handed over.
                            callback.removeHeaderView();
                        }
                    }
                });
            }
        }, "album-load-more").start();
    }
}
