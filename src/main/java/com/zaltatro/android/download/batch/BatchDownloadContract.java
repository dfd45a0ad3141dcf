package com.zaltatro.android.download.batch;

import android.view.View;

import com.zaltatro.android.common.entity.DownloadTask;

/** The downloading rows of the download list and what a tap or a start-all does to them. */
public interface BatchDownloadContract {

    /** The page holding the rows. */
    interface BatchView {
        /** Starts or pauses the row's download. */
        void a(View view, int position);

        /** Starts every download. */
        void f();

        /** Handles a tap that a guest may not make (pauses the row); true when it did. */
        boolean e(View view, int position);

        /** The row's task; null for other rows. */
        DownloadTask b(View view, int position);

        /** Marks a task (or clears its mark) for the next start. */
        void a(DownloadTask task, boolean marked);
    }

    interface Presenter {
        /** A tap on a downloading row. */
        void a(View view, int position);

        /** Starts every download (after a login). */
        void a();

        /** The page is gone. */
        void b();
    }
}
