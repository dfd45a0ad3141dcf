package com.zaltatro.android.download;

/** Tells the user a download was added (the download hint, DownloadHintManager). */
public class DownloadNotifier {
    private static final DownloadNotifier INSTANCE = new DownloadNotifier();

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        DownloadHintManager.getInstance().showHint();
    }
}
