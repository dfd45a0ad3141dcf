package com.zaltatro.android.lyric;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.broadcast.BroadcastHelper;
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

    /** Each play, pause or seek of the service sets the clock again. */
    private final BroadcastReceiver playStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reset();
        }
    };

    /** Sets the clock to the service's position and follows the service's play state from now on. */
    public void init() {
        LyricManager.getInstance().syncTime(position());
        BroadcastHelper.registerReceiver(playStateReceiver, new IntentFilter("com.zaltatro.android.music.playstatechanged"));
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

    /** After a seek or a new song: sets the clock to the service's position, from where it runs while the service plays. */
    public void reset() {
        LyricManager.getInstance().stopRefresh();
        startRefresh();
    }

    public void resetRefresh() {
        reset();
    }

    public void release() {
        LyricManager.getInstance().stopRefresh();
        BroadcastHelper.unregisterReceiver(playStateReceiver);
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
