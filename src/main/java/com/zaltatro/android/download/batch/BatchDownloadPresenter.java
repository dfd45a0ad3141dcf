/*
 * Forwards row taps and start-all to the page until detach clears it; after that both calls do
 * nothing.
 */
package com.zaltatro.android.download.batch;

import android.view.View;

/** Routes the taps on the downloading rows and the start-all to the page while it lives. */
public class BatchDownloadPresenter implements BatchDownloadContract.Presenter {

    private BatchDownloadContract.BatchView view;

    public BatchDownloadPresenter(BatchDownloadContract.BatchView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Read once into a local, so a detach between the checks cannot leave a null page
        // mid-call.
        BatchDownloadContract.BatchView batchView = view;
        if (batchView == null || batchView.getDownloadingTask(itemView, position) == null) {
            return;
        }
        // A guest tap is handled by pauseForGuest alone; only when it declines does the row start
        // or pause.
        if (!batchView.pauseForGuest(itemView, position)) {
            batchView.startOrPauseItem(itemView, position);
        }
    }

    @Override
    public void startAll() {
        if (view != null) {
            view.startAllDownloads();
        }
    }

    @Override
    public void detach() {
        view = null;
    }
}
