package com.zaltatro.framework.service.ipc.core.alarm;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;

/**
 * The sleep timer of the playback service: when the time set runs out, playback stops (or, in
 * finish mode 1, the app ends), or, with stop-after-song, stops as the song in play ends.
 */
public class AlarmStateManager {

    private static final AlarmStateManager INSTANCE = new AlarmStateManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = this::onTimeUp;
    private long alarmTime;
    private long endAt;
    private boolean stopAfterSong;
    private int finishMode;

    public static AlarmStateManager getInstance() {
        return INSTANCE;
    }

    /** Starts the timer for the given ms; 0 or less cancels it. */
    public synchronized void setAlarmTime(long millis) {
        handler.removeCallbacks(timeUp);
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setStopAfterCurrent(false);
        }
        if (millis <= 0) {
            alarmTime = 0;
            endAt = 0;
            return;
        }
        alarmTime = millis;
        endAt = SystemClock.uptimeMillis() + millis;
        handler.postDelayed(timeUp, millis);
    }

    public synchronized long getAlarmTime() {
        return alarmTime;
    }

    public synchronized boolean isCounting() {
        return endAt > 0;
    }

    /** The ms left, or -1 with no timer running. */
    public synchronized long getRemainingTime() {
        return endAt > 0 ? Math.max(0, endAt - SystemClock.uptimeMillis()) : -1;
    }

    public synchronized void setStopAfterSong(boolean stopAfterSong) {
        this.stopAfterSong = stopAfterSong;
    }

    public synchronized void setFinishMode(int finishMode) {
        this.finishMode = finishMode;
    }

    public synchronized int getFinishMode() {
        return finishMode;
    }

    /** Whether the time is up and playback stops when the song in play ends. */
    public boolean isWaitingSongEnd() {
        PlaybackManager manager = manager();
        return manager != null && manager.isStopAfterCurrent();
    }

    public long getSongRemainingTime() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getDuration() - manager.getCurrentPosition();
    }

    /** Cancels the timer and forgets its settings. */
    public synchronized void reset() {
        setAlarmTime(0);
        stopAfterSong = false;
    }

    private void onTimeUp() {
        boolean waitForSong;
        synchronized (this) {
            endAt = 0;
            waitForSong = stopAfterSong;
        }
        PlaybackManager manager = manager();
        if (manager == null) {
            return;
        }
        if (waitForSong && manager.isPlaying()) {
            manager.setStopAfterCurrent(true);
        } else if (getFinishMode() == 1) {
            // The exit mode ends the app as the first commit's own exits do.
            KGCommonApplication.exit();
        } else {
            manager.pause();
            // The pages hear that the timer has ended and playback stopped.
            BroadcastHelper.sendBroadcast(new Intent("music_alarm_stop_action"));
        }
    }

    private static PlaybackManager manager() {
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        return service instanceof PlaybackManager ? (PlaybackManager) service : null;
    }
}
