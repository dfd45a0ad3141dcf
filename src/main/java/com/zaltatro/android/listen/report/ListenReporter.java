package com.zaltatro.android.listen.report;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports a listen (or watch) to the statistics server as one trace line, in the background:
 * the kind (3 played, 9 played to the end), the video or song id, its hash, where it was played
 * from, a flag and the seconds played.
 */
public class ListenReporter {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void report(int type, long id, String hash, String source, int flag, int duration) {
        final String line = "listen\ttype=" + type + "\tid=" + id + "\thash=" + (hash == null ? "" : hash)
                + "\tsource=" + (source == null ? "" : source) + "\tflag=" + flag + "\tduration=" + duration;
        EXECUTOR.execute(() -> StatisticsReporter.postLine(line));
    }
}
