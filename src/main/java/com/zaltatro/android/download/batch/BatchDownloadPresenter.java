package com.zaltatro.android.download.batch;

import android.view.View;

/** Routes the taps on the downloading rows and the start-all to the page while it lives. */
public class BatchDownloadPresenter implements BatchDownloadContract.Presenter {

    private BatchDownloadContract.BatchView view;

    public BatchDownloadPresenter(BatchDownloadContract.BatchView view) {
        this.view = view;
    }

    @Override
    public void a(View itemView, int position) {
        BatchDownloadContract.BatchView batchView = view;
        if (batchView == null || batchView.b(itemView, position) == null) {
            return;
        }
        if (!batchView.e(itemView, position)) {
            batchView.a(itemView, position);
        }
    }

    @Override
    public void a() {
        if (view != null) {
            view.f();
        }
    }

    @Override
    public void b() {
        view = null;
    }
}
