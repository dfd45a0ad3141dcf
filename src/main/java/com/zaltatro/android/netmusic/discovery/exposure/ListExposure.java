/*
 * Records the visible range on each scroll and, when the list comes to rest, sends one trace for
 * each visible BaseTab item not reported yet, with its title, its adapter position and the page
 * path. A rest is counted only after onScroll has run, because firstVisible starts at -1. reset
 * lets the same tabs report again, and release also drops the trace context.
 */
package com.zaltatro.android.netmusic.discovery.exposure;

import com.zaltatro.android.app.tabting.adapter.TabtingAdapter2;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports a list's rows as seen: once the list stops, each visible row not reported since the
 * last reset goes to the statistics under the list's trace ids and page path.
 */
public class ListExposure {
    /** The kind of list (1: the listen feed). */
    private final int type;
    /**
     * Repeats are judged by equality: an item equal to one already reported is skipped until reset
     * or release.
     */
    private final Set<Object> reported = new HashSet<>();
    private EasyTraceIds traceIds;
    private Object traceContext;
    private String sourcePath;
    private int firstVisible = -1;
    private int visibleCount;

    public ListExposure(int type) {
        this.type = type;
    }

    public void setTraceInfo(EasyTraceIds traceIds) {
        this.traceIds = traceIds;
    }

    public void setTraceContext(Object traceContext) {
        this.traceContext = traceContext;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void onScroll(TabtingAdapter2 adapter, int firstVisible, int visibleCount, int totalCount) {
        this.firstVisible = firstVisible;
        this.visibleCount = visibleCount;
    }

    public void onScrollStateChanged(TabtingAdapter2 adapter, int newState) {
        // Only state 0 is counted as a rest. With firstVisible 3 and visibleCount 4, adapter
        // positions 3 to 6 are checked.
        if (newState != 0 || traceIds == null || firstVisible < 0) {
            return;
        }
        for (int i = firstVisible; i < firstVisible + visibleCount; i++) {
            Object item = adapter.getItemAt(i);
            // Null rows and rows that are not a BaseTab are skipped and are not remembered.
            if (item instanceof BaseTab && reported.add(item)) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(traceIds)
                        .setSvar1(((BaseTab) item).getTitle())
                        .setIvar1(String.valueOf(i))
                        .setFo(sourcePath));
            }
        }
    }

    public void reset() {
        reported.clear();
    }

    public void release() {
        reported.clear();
        traceContext = null;
    }
}
