package com.zaltatro.android.netmusic.discovery.dailybills;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the daily recommendation's songs heard today (each hash once), and reports a play of the
 * list when asked to.
 */
public class DailyBillPlaySongCounter {

    private static final DailyBillPlaySongCounter INSTANCE = new DailyBillPlaySongCounter();

    private final Set<String> heard = new HashSet<>();
    private long day = today();

    public static DailyBillPlaySongCounter getInstance() {
        return INSTANCE;
    }

    private static long today() {
        return System.currentTimeMillis() / (24L * 3600 * 1000);
    }

    public synchronized void count(String hash) {
        if (day != today()) {
            heard.clear();
            day = today();
        }
        if (hash != null) {
            heard.add(hash);
        }
    }

    public synchronized int getCount() {
        return heard.size();
    }

    public void report(boolean needReport, int specialId, String globalId, long playDuration, String reportInfo) {
        if (!needReport) {
            return;
        }
        com.zaltatro.common.statistics.trace.StatisticsReporter.report(
                new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(DAILY_PLAY)
                        .setSvar1(String.valueOf(specialId)).setSvar2(globalId).setAbsSvar3(playDuration + "," + getCount() + "," + reportInfo));
    }

    public static final com.zaltatro.framework.statistics.easytrace.EasyTraceIds DAILY_PLAY =
            new com.zaltatro.framework.statistics.easytrace.EasyTraceIds(32831, "每日推荐", "统计", "daily bill play");
}
