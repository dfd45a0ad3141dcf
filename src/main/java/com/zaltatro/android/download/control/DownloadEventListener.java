package com.zaltatro.android.download.control;

import com.zaltatro.android.common.entity.DownloadTask;

import java.util.List;

/**
 * The download page as its presenter sees it: its lists and the refreshes the presenter asks of it. The download
 * pages of two versions name the same calls differently (the song page the short names, the programs' page the
 * long ones); each name calls the other by default, and a page gives one of each pair.
 */
public interface DownloadEventListener {
    /** Every downloading task. */
    default List<DownloadTask> x() {
        return getAllTasks();
    }

    /** The downloading tasks of the page's holder. */
    default List<DownloadTask> y() {
        return getDownloadingTasks();
    }

    /** The downloaded tasks. */
    default List<DownloadTask> z() {
        return getEmptyTaskList();
    }

    /** The downloading list the page shows now. */
    default List<DownloadTask> g() {
        return getTasks();
    }

    /** Registers the page's progress listener again. */
    default void a() {
        reloadDownloadCallback();
    }

    /** Reloads the lists; force skips the wait since the last one, reload reads them again. */
    default void a(boolean force, boolean reload) {
        refresh(force, reload);
    }

    /** A download's progress moved. */
    default void A() {
        onDataChanged();
    }

    /** Asks for a debounced refresh. */
    default void h() {
        postRefresh();
    }

    /** Redraws the list rows. */
    default void je_() {
        refreshList();
    }

    /** Checks whether the speed-up bar still has a download to speed up. */
    default void i() {
        updateSpeedUpView();
    }

    /** Hands the current lists to the adapter. */
    default void c() {
        refreshList();
    }

    default List<DownloadTask> getAllTasks() {
        return x();
    }

    default List<DownloadTask> getDownloadingTasks() {
        return y();
    }

    /** The downloaded list of a page that has none. */
    default List<DownloadTask> getEmptyTaskList() {
        return new java.util.ArrayList<>(0);
    }

    default List<DownloadTask> getTasks() {
        return g();
    }

    default void reloadDownloadCallback() {
        a();
    }

    default void refresh(boolean force, boolean reload) {
        a(force, reload);
    }

    default void onDataChanged() {
        A();
    }

    default void postRefresh() {
        h();
    }

    default void refreshList() {
        c();
    }

    default void updateSpeedUpView() {
        i();
    }

    /** The page's tip is checked again. */
    default void refreshPresenter() {
    }

    /** The page's wait dialog goes (a page without one has nothing to close). */
    default void dismissWaitDialog() {
    }

    /** The speed-up bar goes; a page without its own hiding checks the bar again. */
    default void hideSpeedUpView() {
        updateSpeedUpView();
    }
}
