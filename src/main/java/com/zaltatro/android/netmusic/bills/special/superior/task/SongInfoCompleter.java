package com.zaltatro.android.netmusic.bills.special.superior.task;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.library.util.MusicMergeUtil;
import com.zaltatro.framework.database.KGMusicDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes a list's songs from the songs stored on this device: off the main thread, each song
 * that is stored takes its stored facts (ids, singer, length, fee, rights); then the list is
 * told on the main thread.
 */
public class SongInfoCompleter {

    public interface Callback {
        void onComplete(List<KGMusicForUI> songs);
    }

    public void complete(final List<KGMusicForUI> songs, final Callback callback) {
        final List<KGMusicForUI> copy = songs == null ? new ArrayList<KGMusicForUI>() : new ArrayList<>(songs);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (KGMusicForUI song : copy) {
                    KGMusic stored = KGMusicDao.queryMusic(song.getMixId(), song.getHash());
                    if (stored != null) {
                        MusicMergeUtil.merge(song, stored);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(copy);
                    }
                });
            }
        }, "song-info-completer").start();
    }
}
