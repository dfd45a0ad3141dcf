package com.zaltatro.android.app.dialog.callback;

/** Told when a task that a page started (adding songs to a list, ...) has finished. */
public interface TaskCallback {
    void onFinish();
}
