package com.zaltatro.android.download;

/** The user's downloads as a whole: at sign-out they are held until the next start. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        DownloadTaskManager.getInstance().release();
    }
}
