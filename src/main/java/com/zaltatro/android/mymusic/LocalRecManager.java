package com.zaltatro.android.mymusic;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The song recommendation under the download list: the songs that came onto the device in the last
 * week, loaded off the main thread and handed to the page. State 0: nothing shown, 1: shown, 2: closed.
 */
public class LocalRecManager {

    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
    private static final int MAX_SONGS = 20;
    private static final LocalRecManager INSTANCE = new LocalRecManager();

    /** The page that shows the recommendation. */
    public interface Callback {
        /** The recommendation is loaded. */
        void onRecLoaded(LocalRecHelper.RecInfo info, List<KGMusicForUI> list);

        /** The songs on the device changed: their local marks are set again. */
        void onLocalSongsChanged();

        /** Nothing to recommend: the recommendation closes. */
        void onNothingToRecommend();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private LocalAudioView view;
    private volatile int state;
    private volatile List<KGMusicForUI> songs = new ArrayList<>();

    public static LocalRecManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The view that shows the songs; it is redrawn when they arrive. */
    void setView(LocalAudioView view) {
        this.view = view;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<KGMusicForUI> getSongs() {
        return songs;
    }

    /** Loads the recommendation for a page (its key and statistics source). */
    public void loadRec(String key, final String sourcePath) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<KGMusicForUI> list = load(sourcePath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(list);
                    }
                });
            }
        });
    }

    private static List<KGMusicForUI> load(String sourcePath) {
        List<KGMusicForUI> list = new ArrayList<>();
        List<LocalMusic> added = LocalMusicDao.getMusicAddedSince(System.currentTimeMillis() - WEEK);
        if (added == null) {
            return list;
        }
        for (LocalMusic local : added) {
            if (list.size() >= MAX_SONGS) {
                break;
            }
            KGMusicForUI music = new KGMusicForUI();
            music.setDisplayName(local.getDisplayName());
            music.setHashValue(local.getHashValue());
            music.setMixId(local.getMixId());
            music.setFilePath(local.getFilePath());
            music.setSourcePath(sourcePath);
            list.add(music);
        }
        return list;
    }

    private void deliver(List<KGMusicForUI> list) {
        Callback cb = callback;
        if (state == 2) {
            return;
        }
        if (list.isEmpty()) {
            state = 0;
            if (cb != null) {
                cb.onNothingToRecommend();
            }
            return;
        }
        songs = list;
        state = 1;
        if (cb != null) {
            cb.onRecLoaded(new LocalRecHelper.RecInfo(1, null), list);
        }
        if (view != null) {
            view.showPage();
        }
    }
}
