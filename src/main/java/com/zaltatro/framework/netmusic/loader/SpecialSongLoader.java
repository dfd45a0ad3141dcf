package com.zaltatro.framework.netmusic.loader;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads all the songs of a playlist (special) off the main thread, page after page, and hands them
 * to the listener on the main thread with the list's id, to play from its first song. Nothing is
 * handed on when the list has no songs or the request fails.
 */
public class SpecialSongLoader {

    public interface OnSongDataListener {
        void onGetSongDataComplete(KGSong[] songs);

        void onGetSongDataCompleteWithList(KGSong[] songs, long listId, int startPosition);

        void onGetRadioSongDataComplete(KGSong[] songs, int position, int maxPage, Channel channel);
    }

    private final DelegateFragment fragment;
    private final OnSongDataListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private String sourcePath;
    private volatile boolean released;

    public SpecialSongLoader(DelegateFragment fragment, OnSongDataListener listener, String sourcePath) {
        this.fragment = fragment;
        this.listener = listener;
        this.sourcePath = sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void loadSpecialSongs(View anchor, final long userId, final int specialId, final String name,
                                 final String globalCollectionId) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        released = false;
        final String path = sourcePath;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<KGSong> songs = loadAll((int) userId, specialId, globalCollectionId, path);
                if (songs.isEmpty()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!released && listener != null) {
                            listener.onGetSongDataCompleteWithList(songs.toArray(new KGSong[0]), specialId, 0);
                        }
                    }
                });
            }
        });
    }

    /** Every page of the list, until the total is reached or a page comes back empty. */
    List<KGSong> loadAll(int userId, int specialId, String globalCollectionId, String path) {
        List<KGSong> songs = new ArrayList<>();
        SongListFetcher fetcher = new SongListFetcher(globalCollectionId);
        try {
            int page = 1;
            while (true) {
                SongListResponse response = fetcher.fetchSongs(userId, specialId, -1, page, path, "1", true, page == 1, null);
                if (response == null || !response.isSuccess() || response.getSongs() == null || response.getSongs().isEmpty()) {
                    break;
                }
                songs.addAll(response.getSongs());
                if (songs.size() >= response.getTotal()) {
                    break;
                }
                page++;
            }
        } catch (Exception e) {
            KGLog.e(e);
            songs.clear();
        }
        return songs;
    }

    /** Drops results still on their way; the page is going. */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
