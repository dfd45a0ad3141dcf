package com.zaltatro.android.lyric;

import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Keeps the lyric clock of LyricManager in step with the playback service: each start, refresh or
 * reset reads the service's play position, and the clock runs only while the service plays. The
 * lock screen registers while it shows the lyric.
 */
public class LyricRefreshHandle {
    private static LyricRefreshHandle instance;

    public static synchronized LyricRefreshHandle getInstance() {
        if (instance == null) {
            instance = new LyricRefreshHandle();
        }
        return instance;
    }

    /** Sets the clock to the service's position; nothing runs until a start. */
    public void init() {
        LyricManager.getInstance().syncTime(position());
    }

    /** Runs the clock from the service's position while the service plays. */
    public void startRefresh() {
        LyricManager manager = LyricManager.getInstance();
        manager.syncTime(position());
        if (PlaybackServiceUtil.isPlaying()) {
            manager.startRefresh();
        } else {
            manager.refresh();
        }
    }

    public void resume() {
        startRefresh();
    }

    public void stopRefresh() {
        LyricManager.getInstance().stopRefresh();
    }

    /** Moves the lyric views to the service's position now. */
    public void refresh() {
        LyricManager.getInstance().updatePosition(position());
    }

    /** After a seek or a new song: stops the clock and sets it to the service's position. */
    public void reset() {
        LyricManager manager = LyricManager.getInstance();
        manager.stopRefresh();
        manager.syncTime(position());
    }

    public void resetRefresh() {
        reset();
    }

    public void release() {
        LyricManager.getInstance().stopRefresh();
    }

    public void registerLockScreen() {
        startRefresh();
    }

    /** The lock screen has gone: a clock that no playback drives stops. */
    public void unregisterLockScreen() {
        if (!PlaybackServiceUtil.isPlaying()) {
            stopRefresh();
        }
    }

    private static long position() {
        return PlaybackServiceUtil.isInitialized() ? PlaybackServiceUtil.getCurrentPosition() : 0L;
    }
}
