package com.zaltatro.android.download;

/** The download engine's run state; released when the main screen ends. */
public class DownloadEngine {

    private static final DownloadEngine INSTANCE = new DownloadEngine();

    private boolean running = true;

    public static DownloadEngine getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void release() {
        running = false;
    }
}
