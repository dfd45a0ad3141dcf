package com.zaltatro.android.netmusic.discovery.exposure;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.List;

/**
 * Reports how many rows of the tracked kinds (item types) a list shows (those on screen, once it
 * has scrolled) each time it comes to rest,
 * with the page's path and where the page was opened from; after release it reports no more.
 */
public class ExposureTracker {

    private final List<Integer> itemTypes;
    private String sourcePath;
    private String pageFrom;
    private boolean released;
    private int firstVisible;
    private int visibleCount = -1;

    public ExposureTracker(List<Integer> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void onScrollStateChanged(KGRecyclerView.Adapter adapter, int newState) {
        if (released || adapter == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int shown = 0;
        int end = visibleCount < 0 ? adapter.getCount() : Math.min(adapter.getCount(), firstVisible + visibleCount + 1);
        for (int i = visibleCount < 0 ? 0 : Math.max(0, firstVisible); i < end; i++) {
            if (itemTypes.contains(adapter.getItemType(i))) {
                shown++;
            }
        }
        if (shown > 0) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.REC_SHOW).setSource(sourcePath)
                    .setFo(pageFrom).setSvar1(String.valueOf(shown)));
        }
    }

    /** The rows on screen now: from the first visible one, how many follow; the next rest counts only those. */
    public void onScroll(KGRecyclerView.Adapter adapter, int firstVisible, int visibleCount, int totalCount) {
        this.firstVisible = firstVisible;
        this.visibleCount = Math.min(visibleCount, totalCount);
    }

    public void release() {
        released = true;
    }
}
