/*
 * Keeps one start record per key in a singleton map guarded by synchronized methods. stop takes
 * the record out and reports the stay in whole seconds through StatisticsReporter.
 */
package com.zaltatro.android.app.player.comment.util;

import android.os.SystemClock;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.HashMap;
import java.util.Map;

/** Times how long a page stays shown, by key; stop reports the stay with the values given to start. */
public class PageStayTracer {
    private static final PageStayTracer INSTANCE = new PageStayTracer();

    private final Map<String, Object[]> started = new HashMap<>();

    public static PageStayTracer getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String key, EasyTraceIds traceIds, String sourceType, String name, String hash,
                                   String entry, String keyword) {
        // A second start on an open key is ignored, so the stay counts from the first start and
        // keeps its values.
        if (!started.containsKey(key)) {
            started.put(key, new Object[]{SystemClock.elapsedRealtime(), traceIds, sourceType, name, hash, entry, keyword});
        }
    }

    public synchronized void stop(String key) {
        Object[] stay = started.remove(key);
        if (stay == null) {
            return;
        }
        // Integer division truncates: 2,900 ms reports 2, and anything under 1,000 ms reports 0.
        long seconds = (SystemClock.elapsedRealtime() - (Long) stay[0]) / 1000;
        // The array order set in start fixes the fields: sourceType as sty, name as sn, hash as
        // sh, entry and keyword as svar1 and svar2, and the seconds as fo.
        StatisticsReporter.reportEvent(new EasyTraceTask2((EasyTraceIds) stay[1]).setSty((String) stay[2])
                .setSn((String) stay[3]).setSh((String) stay[4]).setSvar1((String) stay[5]).setSvar2((String) stay[6])
                .setFo(String.valueOf(seconds)));
    }
}
