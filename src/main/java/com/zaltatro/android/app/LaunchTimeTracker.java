package com.zaltatro.android.app;

import android.os.SystemClock;

import com.zaltatro.android.netmusic.discovery.dailybills.ReportData;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times a page's first load under its trace id: start, the steps it records, and the finish, which
 * reports the time taken, whether it loaded and where it failed.
 */
public class LaunchTimeTracker {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();
    private static final Map<String, StringBuilder> STEPS = new ConcurrentHashMap<>();

    public static void start(String id) {
        STARTS.put(id, SystemClock.elapsedRealtime());
        STEPS.put(id, new StringBuilder());
    }

    /** A step's value (e.g. its time), kept for the report. */
    public static void record(String id, String step, String value) {
        StringBuilder steps = STEPS.get(id);
        if (steps != null) {
            steps.append(steps.length() > 0 ? "," : "").append(step).append(':').append(value);
        }
    }

    public static void finish(String id, boolean loaded, ReportData data) {
        Long start = STARTS.remove(id);
        StringBuilder steps = STEPS.remove(id);
        if (start == null) {
            return;
        }
        String error = data == null ? "" : data.getErrorInfo().getType() + ","
                + data.getErrorInfo().getErrorType() + "," + data.getErrorInfo().getErrorCode();
        StatisticsReporter.report(new EasyTraceTask2(new EasyTraceIds(Integer.parseInt(id), "页面", "加载", "page load"))
                .setSvar1(String.valueOf(SystemClock.elapsedRealtime() - start))
                .setSvar2(loaded ? "1" : "0")
                .setAbsSvar3(error)
                .setSvar4(steps == null ? "" : steps.toString()));
    }
}
