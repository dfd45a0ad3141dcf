package com.zaltatro.common.app;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

/** Times one start-up path (the application's, a splash, the main screen): each mark logs the time since start. */
public class StartupTracer {
    private static final String TAG = "StartupTracer";
    private final int mId;
    private long mStart;
    private long mPausedAt;
    private boolean mRunning;

    public StartupTracer(int id) {
        mId = id;
    }

    public void start() {
        mStart = SystemClock.elapsedRealtime();
        mRunning = true;
    }

    /** Time in ms since start, paused time left out. */
    public long elapsed() {
        if (mStart == 0) {
            return 0;
        }
        return (mRunning ? SystemClock.elapsedRealtime() : mPausedAt) - mStart;
    }

    public void record(String step) {
        mark(step);
    }

    public void mark(String step) {
        if (mStart == 0) {
            start();
        }
        if (KGLog.DEBUG) {
            KGLog.d(TAG, mId + " " + step + ": " + elapsed() + "ms");
        }
    }

    public void pause() {
        if (mRunning) {
            mPausedAt = SystemClock.elapsedRealtime();
            mRunning = false;
        }
    }

    public void finish() {
        mark("finish");
        mRunning = false;
        mPausedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        pause();
    }
}
