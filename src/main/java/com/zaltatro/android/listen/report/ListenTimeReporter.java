package com.zaltatro.android.listen.report;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

/** Reports how long a song of a list was listened to, as one trace line, in the background. */
public class ListenTimeReporter {

    public static void report(String reportInfo, String globalId, int specialId, long playDuration, String hash) {
        final String line = "listen_time\tinfo=" + (reportInfo == null ? "" : reportInfo)
                + "\tglobal_id=" + (globalId == null ? "" : globalId) + "\tspecial_id=" + specialId
                + "\tduration=" + playDuration + "\thash=" + (hash == null ? "" : hash);
        new Thread(() -> StatisticsReporter.postLine(line), "listen-time").start();
    }
}
