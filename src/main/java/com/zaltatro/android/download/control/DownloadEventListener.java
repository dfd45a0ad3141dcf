package com.zaltatro.android.download.control;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.List;

/** The download page as its presenter sees it: its lists and the refreshes the presenter asks of it. */
public interface DownloadEventListener {
    /** Every downloading task. */
    List<DownloadTask> x();

    /** The downloading tasks of the page's holder. */
    List<DownloadTask> y();

    /** The downloaded tasks. */
    List<DownloadTask> z();

    /** The downloading list the page shows now. */
    List<DownloadTask> g();

    /** Registers the page's progress listener again. */
    void a();

    /** Reloads the lists; force skips the wait since the last one, reload reads them again. */
    void a(boolean force, boolean reload);

    /** A download's progress moved. */
    void A();

    /** Asks for a debounced refresh. */
    void h();

    /** Redraws the list rows. */
    void je_();

    /** Checks whether the speed-up bar still has a download to speed up. */
    void i();

    /** Hands the current lists to the adapter. */
    void c();

    void dismissWaitDialog();

    void hideSpeedUpView();
}
