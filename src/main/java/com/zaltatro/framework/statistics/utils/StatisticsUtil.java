package com.zaltatro.framework.statistics.utils;

import com.zaltatro.common.statistics.trace.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/** Trace lines kept while offline; sent to the statistics server once the network is back. */
public class StatisticsUtil {

    private static final List<String> CACHE = new ArrayList<>();

    public static void cache(String line) {
        synchronized (CACHE) {
            CACHE.add(line);
        }
    }

    /** Sends the kept lines in the background; a line that fails is kept for the next time. */
    public static void flushCache() {
        final List<String> lines;
        synchronized (CACHE) {
            if (CACHE.isEmpty()) {
                return;
            }
            lines = new ArrayList<>(CACHE);
            CACHE.clear();
        }
        new Thread(() -> {
            for (String line : lines) {
                if (!StatisticsReporter.postLine(line)) {
                    cache(line);
                }
            }
        }, "statistics-flush").start();
    }
}
