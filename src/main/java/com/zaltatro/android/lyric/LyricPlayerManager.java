package com.zaltatro.android.lyric;

import android.util.SparseArray;

import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.info.LyricInfo;

/**
 * The lyrics of a paged result list: one lyric manager (and lyric record) per page, and the page
 * shown, whose lyric the clock drives.
 */
public class LyricPlayerManager {
    private static final LyricPlayerManager INSTANCE = new LyricPlayerManager();

    private final SparseArray<LyricManager> managers = new SparseArray<>();
    private final SparseArray<LyricInfo> infos = new SparseArray<>();
    private int currentIndex;

    public static LyricPlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public synchronized void putLyricManager(int index, LyricManager manager) {
        managers.put(index, manager);
    }

    public synchronized void putLyricInfo(int index, LyricInfo info) {
        infos.put(index, info);
    }

    /** Moves the shown page's lyric to the time (ms). */
    public synchronized void syncTime(long time) {
        LyricManager manager = managers.get(currentIndex);
        if (manager != null) {
            manager.syncTime(time);
        }
    }

    public synchronized void refreshLyricView() {
        LyricManager manager = managers.get(currentIndex);
        if (manager != null) {
            manager.refresh();
        }
    }

    /** Forgets every page's lyric. */
    public synchronized void release() {
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).release();
        }
        managers.clear();
        infos.clear();
        currentIndex = 0;
    }
}
