package com.zaltatro.android.netmusic.discovery.exposure;

import android.widget.AbsListView;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reports which items of a list were seen: the rows that show while the list scrolls are noted,
 * and when the list comes to rest, each item not reported before is sent once under the trace key.
 */
public class ItemExposureTracker {

    /** The item at a list position (null where it has none to report). */
    public interface ItemProvider {
        Object getItem(int position);
    }

    private final int type;
    private final Set<Integer> seen = new LinkedHashSet<>();
    private final Set<Object> reported = new LinkedHashSet<>();
    private EasyTraceIds traceKey;
    private String traceSource;
    private String sourcePath;
    private int mode;
    private ItemProvider itemProvider;

    public ItemExposureTracker(int type) {
        this.type = type;
    }

    public void setTraceKey(EasyTraceIds traceKey) {
        this.traceKey = traceKey;
    }

    public void setTraceSource(String traceSource) {
        this.traceSource = traceSource;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItemProvider(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount && i < totalItemCount; i++) {
            seen.add(i);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE || itemProvider == null || traceKey == null) {
            return;
        }
        for (Integer position : seen) {
            Object item = itemProvider.getItem(position);
            if (item != null && reported.add(item)) {
                StatisticsReporter.report(new EasyTraceTask2(traceKey).setType(type).setSource(sourcePath)
                        .setSvar1(traceSource).setIvar1(String.valueOf(position)).setIvar3(String.valueOf(mode)));
            }
        }
        seen.clear();
    }

    public void release() {
        seen.clear();
        itemProvider = null;
    }
}
