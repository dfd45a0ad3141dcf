/*
 * Collects report ids one at a time through addExposure and sends them as one trace event on
 * flush, joined by commas. Both methods lock the instance, so an id added from another thread
 * lands wholly in the current batch or the next.
 */
package com.zaltatro.android.netmusic.bills.newsongpublish;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.List;

/** Gathers the newly published songs that the feed showed (their report ids) and sends them at once. */
public class NewSongPublishReporter {
    private static final EasyTraceIds EXPOSURE = new EasyTraceIds(12087, "发现-推荐-全部", "曝光", "新歌发布");
    private static final NewSongPublishReporter INSTANCE = new NewSongPublishReporter();

    private final List<Long> exposed = new ArrayList<>();

    public static NewSongPublishReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void addExposure(long reportId) {
        exposed.add(reportId);
    }

    /** Sends what was gathered (nothing when none). */
    public void flush() {
        StringBuilder ids = new StringBuilder();
        // Joining and clearing happen under one lock, so no id is sent twice or dropped between
        // them; ids 5 then 9 give "5,9".
        synchronized (this) {
            for (Long id : exposed) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
            exposed.clear();
        }
        if (ids.length() > 0) {
            // The trace goes out after the lock is released.
            BackgroundServiceUtil.trace(new EasyTraceTask2(EXPOSURE).setSvar1(ids.toString()));
        }
    }
}
