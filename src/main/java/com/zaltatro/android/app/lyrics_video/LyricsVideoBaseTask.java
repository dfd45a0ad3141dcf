package com.zaltatro.android.app.lyrics_video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** A lyric-video task that runs its steps, one message each, in order on a thread of its own. */
public abstract class LyricsVideoBaseTask implements Handler.Callback {

    private final HandlerThread thread;
    protected final Handler handler;

    public LyricsVideoBaseTask() {
        thread = new HandlerThread(getTaskName());
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    /** The thread's name. */
    protected abstract String getTaskName();

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(int what, Object obj) {
        Message.obtain(handler, what, obj).sendToTarget();
    }

    /** Ends the task's thread once the steps already queued have run. */
    public void quit() {
        thread.quitSafely();
    }
}
