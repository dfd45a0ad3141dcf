/*
 * Logs each report as a warning and keeps the latest 100 in memory for getReports, dropping the
 * oldest first; both methods lock the one shared instance.
 */
package com.zaltatro.common.exceptionreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports an unexpected state under its id, with the details that tell what happened.
 */
public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";
    private static final int MAX_REPORTS = 100;
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private final List<String> reports = new ArrayList<>();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(int id, Object... details) {
        StringBuilder sb = new StringBuilder().append(id);
        if (details != null) {
            for (Object detail : details) {
                // Details follow the id, each after " | ", with throwables as stack traces, so
                // report(7, "x", null) gives "7 | x | null".
                sb.append(" | ").append(detail instanceof Throwable
                        ? Log.getStackTraceString((Throwable) detail) : String.valueOf(detail));
            }
        }
        reports.add(sb.toString());
        while (reports.size() > MAX_REPORTS) {
            reports.remove(0);
        }
        Log.w(TAG, sb.toString());
    }

    public synchronized List<String> getReports() {
        // A copy, so callers read it outside the lock and can't alter the kept reports.
        return new ArrayList<>(reports);
    }
}
