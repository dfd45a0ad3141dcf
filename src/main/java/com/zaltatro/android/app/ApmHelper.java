package com.zaltatro.android.app;

import com.zaltatro.common.apm.report.ApmReporter2;

/** Starts the measurement of a page's load (by its apm id); the page puts its results and reports it when loaded. */
public class ApmHelper {

    public static void begin(String id) {
        ApmReporter2.getInstance().start(id);
    }
}
