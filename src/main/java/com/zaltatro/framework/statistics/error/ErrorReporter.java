package com.zaltatro.framework.statistics.error;

import android.util.Log;

/**
 * Reports errors that the code caught and went on from, to the log.
 */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable error) {
        Log.e("ErrorReporter", "caught error", error);
    }
}
