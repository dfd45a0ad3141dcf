package com.zaltatro.android.download.batch;

import android.view.View;

import com.zaltatro.android.common.entity.DownloadTask;

/** The downloading rows of the download list and what a tap or a start-all does to them. */
public interface BatchDownloadContract {

    /** The page holding the rows. */
    interface BatchView {
        /** Starts or pauses the row's download. */
        void startOrPauseItem(View view, int position);

        /** Starts every download. */
        void startAllDownloads();

        /** Handles a tap that a guest may not make (pauses the row); true when it did. */
        boolean pauseForGuest(View view, int position);

        /** The row's task; null for other rows. */
        DownloadTask getDownloadingTask(View view, int position);

        /** Marks a task (or clears its mark) for the next start. */
        void markTask(DownloadTask task, boolean marked);
    }

    interface Presenter {
        /** A tap on a downloading row. */
        void onItemClick(View view, int position);

        /** Starts every download (after a login). */
        void startAll();

        /** The page is gone. */
        void detach();
    }
}
