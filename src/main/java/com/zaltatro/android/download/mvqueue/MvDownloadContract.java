package com.zaltatro.android.download.mvqueue;

/** The MV download queue: the page that shows it and the presenter that starts its jobs. */
public interface MvDownloadContract {

    interface DownloadView {
        /** Starts the pending MV downloads (after their fee check). */
        void onStartAllDownload();

        /** Reads the download list again. */
        void reloadDownloadList();
    }

    interface Presenter {
        void startAll();

        void release();
    }
}
