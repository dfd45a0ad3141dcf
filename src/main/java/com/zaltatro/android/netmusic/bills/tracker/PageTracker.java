/*
 * Times how long a song list page stays in front with its data shown, and reports each stay as a
 * statistics record. The host forwards lifecycle calls here. Timing starts at whichever of
 * onDataLoaded or a resume comes second. It stops at the next pause or view destruction, which
 * builds a StayRecord from the elapsed seconds and the adapter's current row count. shownAt is
 * shared by all these paths, and 0 in it means no stay is being timed.
 */
package com.zaltatro.android.netmusic.bills.tracker;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.zaltatro.android.app.player.entity.PageSource;
import com.zaltatro.android.netmusic.bills.extension.LifecycleDelegate;
import com.zaltatro.common.statistics.event.StatisticsRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;

/**
 * Reports how long a song list page was in front, once its data had loaded: each time the page
 * leaves the front, a record with the page's name, source, song count and the seconds it stayed.
 */
public class PageTracker implements LifecycleDelegate {

    private final Fragment fragment;
    private final String pageName;
    private final PageSource source;
    private BaseAdapter adapter;
    private boolean dataLoaded;
    /**
     * Start of the current stay in elapsedRealtime milliseconds, which keeps counting through deep
     * sleep and ignores wall-clock changes; 0 means no stay is open.
     */
    private long shownAt;

    public PageTracker(Fragment fragment, String pageName, PageSource source) {
        this.fragment = fragment;
        this.pageName = pageName;
        this.source = source;
    }

    @Override
    public void attachAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void init() {
        dataLoaded = false;
        shownAt = 0;
    }

    @Override
    public void onDataLoaded() {
        dataLoaded = true;
        // Data arriving while already resumed opens the stay now; data arriving while paused
        // leaves that to the next resume. The zero check keeps a reload from restarting an open
        // stay.
        if (shownAt == 0 && fragment.isResumed()) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onMetaChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        onFragmentResume();
    }

    @Override
    public void onPause() {
        onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        if (dataLoaded && shownAt == 0) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onFragmentPause() {
        if (shownAt == 0) {
            return;
        }
        // Whole seconds, truncated: a stay of 2999 ms reports 2.
        long seconds = (SystemClock.elapsedRealtime() - shownAt) / 1000L;
        // Cleared before reporting, so a later pause or onDestroyView finds no open stay and does
        // not report this one twice.
        shownAt = 0;
        StatisticsReporter.report(new StayRecord(seconds, adapter == null ? 0 : adapter.getCount()));
    }

    @Override
    public void onDestroyView() {
        // Reports any open stay first, while the adapter is still held and can give its song
        // count.
        onFragmentPause();
        adapter = null;
    }

    /** The record of one stay: the page, where it was opened from, its songs and seconds. */
    private class StayRecord extends StatisticsRecord {
        private final long seconds;
        private final int songCount;

        StayRecord(long seconds, int songCount) {
            super(fragment.getContext());
            this.seconds = seconds;
            this.songCount = songCount;
        }

        @Override
        protected void assembleKeyValueList() {
            mKeyValueList.add("svar1", pageName);
            mKeyValueList.add("fo", source == null ? "" : source.getName());
            mKeyValueList.add("ivar1", songCount);
            mKeyValueList.add("duration", seconds);
        }
    }
}
