package com.zaltatro.android.download.mvqueue;

/** Starts the MV queue's downloads through its page, which checks their fees first. */
public class MvDownloadPresenter implements MvDownloadContract.Presenter {
    private MvDownloadContract.DownloadView view;

    public MvDownloadPresenter(MvDownloadContract.DownloadView view) {
        this.view = view;
    }

    @Override
    public void startAll() {
        MvDownloadContract.DownloadView target = view;
        if (target != null) {
            target.onStartAllDownload();
        }
    }

    @Override
    public void release() {
        view = null;
    }
}
